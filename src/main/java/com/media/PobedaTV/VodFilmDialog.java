/*
 * A film dialog showing title, genre and description with a play button. Both the play button and
 * Back end in cancel(). The videoSelected flag tells VodFilmDialogCancelListener, through hasVideo
 * and getVideo, whether play was pressed. updateVideo swaps in another film while the dialog is
 * open, and showVideo redraws the fields and starts a PostingRunnable on a new thread.
 */
package com.media.PobedaTV;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.media.PobedaTV.base.Video;

// The film dialog: "play" closes it with the film chosen, its cancel listener then plays it
public class VodFilmDialog extends AlertDialog implements View.OnClickListener
{
	/**
	 * The activity argument is not kept; only the film is stored.
	 */
	public VodFilmDialog(final Context context, final ChannelsActivity activity, final Video video) {

		super(context);

		this.video = video;
	}

	static Button getFocusTarget(final VodFilmDialog dialog) {

		return dialog.playButton;
	}

	public void setVideo(final Video video) {

		this.video = video;
	}

	/**
	 * Call this only after onCreate, because showVideo uses the text views assigned there.
	 */
	public void updateVideo(final Video video) {

		setVideo(video);
		showVideo();
	}

	public boolean hasVideo() {

		return videoSelected;
	}

	public Video getVideo() {

		return video;
	}

	private void showVideo() {

		// Reset on each redraw, so a film swapped in later is not treated as chosen until play is
		// pressed again.
		videoSelected = false;
		if (video != null) {
			titleView.setText(video.getDisplayName());
			genreView.setText(video.getGenre());
			descriptionView.setText(video.getDescription());
		}

		// new Handler() binds to the calling thread's looper, so showVideo must run on a looper
		// thread such as the UI thread.
		final Handler handler = new Handler();

		new Thread(new PostingRunnable(this, handler)).start();
	}

	@Override
	public void onClick(final View view) {

		// The flag is set before cancel() so the cancel listener sees that play was chosen.
		videoSelected = true;
		cancel();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		final View filmView = getLayoutInflater().inflate(R.layout.vod_film_dialog, null);

		setView(filmView);
		videoSelected = false;
		setCancelable(true);
		// requestWindowFeature must come before super.onCreate, which installs the dialog content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		titleView = (TextView) findViewById(R.id.title);
		genreView = (TextView) findViewById(R.id.genre);
		descriptionView = (TextView) findViewById(R.id.description);

		playButton = (Button) findViewById(R.id.play);
		playButton.setOnClickListener(this);

		showVideo();
	}

	private Video video;
	private boolean videoSelected;
	private TextView titleView;
	private TextView genreView;
	private TextView descriptionView;
	private Button playButton;
}
