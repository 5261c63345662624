/*
 * Runs whenever the film dialog is cancelled, whether by play or by Back. It first marks the
 * activity's listeners as registered and then acts only when play chose a non-null film. A film
 * with no link gets a code dialog whose OK, ProtectedVideoOkListener, plays it with the code
 * entered. Any other film plays at once with an empty code.
 */
package com.media.PobedaTV;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.media.PobedaTV.base.Video;

class VodFilmDialogCancelListener implements DialogInterface.OnCancelListener
{
	final ChannelsActivity activity;
	private ChannelsActivity context;
	public VodFilmDialogCancelListener(ChannelsActivity activity, ChannelsActivity context)
	{
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		context.setListenersRegistered(true);
		Video video = null;
		// A Back press leaves hasVideo false, so the dialog closes without playing anything.
		if(((VodFilmDialog)(dialog)).hasVideo())
		{
			video = ((VodFilmDialog)(dialog)).getVideo();
			
			if(video != null)
			{
				if(video.hasNoLink())
				{
					// ProtectedVideoOkListener fills this buffer with the typed code when OK is
					// pressed.
					final StringBuffer password = new StringBuffer();
			        LayoutInflater factory = LayoutInflater.from(context);
			        final View textEntryView = factory.inflate(R.layout.protected_channel, null);
			        ChannelMenuBuilder builder = new ChannelMenuBuilder(activity, ChannelsActivity.getThemeContext(activity));
					builder.setIcon(android.R.drawable.ic_dialog_alert);
			        builder.setTitle(activity.getResources().getString(R.string.protected_video));
			        builder.setMessage(activity.getResources().getString(R.string.enter_code));
			        EditText pass = (EditText) (textEntryView.findViewById(R.id.password));
			        pass.setOnEditorActionListener(new EditorActionListener(activity));
			        // The focus request and the dialog display below are both delayed 300 ms on
			        // this thread's looper, and the focus request is posted first.
			        new Handler().postDelayed(new FocusEditTextRunnable(activity, pass), 300);
			         
			        TextView info = (TextView) textEntryView.findViewById(R.id.info);
			        // The info line of the protected_channel layout is cleared, so no text shows
			        // there.
			        info.setText("");
			        
					builder.setView(textEntryView);
					builder.setPositiveButton(activity.getResources().getString(android.R.string.ok),  new ProtectedVideoOkListener(activity, textEntryView, password, video));
					builder.setNegativeButton(activity.getResources().getString(android.R.string.cancel), new NoOpClickListener(this));
					AlertDialog passwordDlg = builder.create();
					// SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the soft keyboard closed when the code
					// dialog takes focus.
					passwordDlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					new Handler().postDelayed(new ShowDialogRunnable(activity, passwordDlg), 300);
					// With guardFlag at 0 the method ends here and the code dialog alone decides
					// playback. Otherwise execution falls through and the film also plays at once.
					if (AppUtils.guardFlag ==0) return;
				}
				// Reached for films that have a link, and for protected films when guardFlag is
				// non-zero.
				ChannelsActivity.playVideo(activity, video, "");
			}
		}
	}
}
