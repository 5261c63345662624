/*
 * Turns the slice picked in an archive row's seek menu into an action. Four slices shift that
 * row's seek time by whole minutes through ArchiveActivity.seekProgram, and the middle slice
 * plays.
 */
package com.media.PobedaTV;

// The slices of the seek menu: 0 = +2, 1 = +1, 2 = play, 3 = -1, 4 = -2 minutes
class ArchiveSwipeListener implements ResultCallback {

    final ArchiveActivity activity;
    final int position;
    final ArchivePlayButton button;

    ArchiveSwipeListener(ArchiveActivity archiveActivity, int position, ArchivePlayButton button) {
        this.activity = archiveActivity;
        this.position = position;
        this.button = button;
    }

    @Override
    public void onResult(ImageInfo info, int option) {
        // The info argument is not read; only the slice index decides, and any index outside 0 to
        // 4 does nothing.
        switch (option) {
            case 0:
                ArchiveActivity.seekProgram(activity, 2, position);
                break;
            case 1:
                ArchiveActivity.seekProgram(activity, 1, position);
                break;
            case 2: {
                // The seek slices do not dismiss the popup here; this one does, then plays the
                // button's programme from its stored seek time.
                ArchiveActivity.getPopupWindow(activity).dismiss();
                activity.playArchive(button.getProgram(), button.getSeekTime());
                break;
            }
            case 3:
                ArchiveActivity.seekProgram(activity, -1, position);
                break;
            case 4:
                ArchiveActivity.seekProgram(activity, -2, position);
                break;
            default:
                break;
        }
    }
}
