/*
 * Links an archive seek bar to its time label and play button. When the user drags, progress is
 * read as seconds, formatted as text by a SimpleDateFormat pinned to the zone named in strings[0],
 * and shown in the label. The program's start time plus progress is then passed to the play button
 * and to the owning ProgramListAdapter, keyed by the button's position. Changes that don't come
 * from the user are ignored, and the start and stop tracking callbacks do nothing.
 */
package com.media.PobedaTV.adapters;

import android.widget.SeekBar;
import android.widget.TextView;

import com.media.PobedaTV.ArchivePlayButton;
import com.media.PobedaTV.base.Program;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

class SeekTimeListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * strings[0] names the time zone and strings[1] is the SimpleDateFormat pattern. Both are
     * built once at class load.
     */
    private static final String[] strings = new String[]{decode(toChars("")), decode(toChars(""))};
    /**
     * Receives the chosen seek time for each play-button position through putPositionTime.
     */
    final ProgramListAdapter controller;
    final ArchivePlayButton playButton;
    final TextView timeLabel;
    final Program program;

    SeekTimeListener(ProgramListAdapter itemAdapter, TextView txtArchiveCurrentTime, ArchivePlayButton btnArchivePlay, Program prg) {
        this.controller = itemAdapter;
        this.timeLabel = txtArchiveCurrentTime;
        this.playButton = btnArchivePlay;
        this.program = prg;
    }

    // Reverses the XOR masking of an obfuscated string constant
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 86;
                    break;
                case 1:
                    mask = 12;
                    break;
                case 2:
                    mask = 26;
                    break;
                case 3:
                    mask = 121;
                    break;
                default:
                    mask = 97;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * A one-char literal is first XORed with 'a', which is 97.
     */
    private static char[] toChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1)
            chars[0] = (char) (chars[0] ^ 'a');
        return chars;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress from code also arrive here with fromUser false and are skipped.
        if (fromUser) {
            // Multiplying by 1000L widens progress to long before the multiply, so large values
            // can't overflow int. For example, 5400 becomes 5,400,000 ms.
            Date date = new Date(progress * 1000L);
            Calendar utc = new GregorianCalendar(TimeZone.getTimeZone(strings[0]));
            utc.setTime(date);
            // Builds a new formatter on each call. Swapping in the zone-fixed calendar stops the
            // output from following the device's default zone.
            SimpleDateFormat usdf = new SimpleDateFormat(strings[1]);
            usdf.setCalendar(utc);
            if (this.timeLabel != null) {
                this.timeLabel.setText(usdf.format(date));
            }
            // With no button there is no position to pass to putPositionTime, so both updates are
            // skipped. program must be non-null on this path.
            if (this.playButton != null) {
                this.playButton.setSeekTime(this.program.getStartTime() + progress);
                this.controller.putPositionTime(this.playButton.getPosition(), this.program.getStartTime() + progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
