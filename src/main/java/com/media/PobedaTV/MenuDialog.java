/*
 * Main menu dialog for ChannelsActivity that inflates the menu layout, wires the TV, VOD,
 * settings, exit and information buttons to their listeners, and sizes the window. A listener
 * records the chosen MainMenuItem through setSelectedItem, and callers read getSelectedItem and
 * isCancelled after the dialog closes. The VOD button is hidden whenever ApiClient is not ready.
 * Each layout pass also resets the cancelled flag and starts a thread running
 * MenuDialogPostRunnable with a handler created on the calling thread.
 */
package com.media.PobedaTV;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.media.PobedaTV.rest.ApiClient;

public class MenuDialog extends AlertDialog
{
	/**
	 * Set by ExitClickListener before it cancels the dialog, and reset on create and on every
	 * layout pass.
	 */
	boolean cancelled = false;
	public MenuDialog(final Context context) {
		
        super(context);
        
        // The context must be a ChannelsActivity, or this cast throws ClassCastException.
        activity = (ChannelsActivity) context;
    	// eTV stays the selection until a button listener changes it.
    	selectedItem = MainMenuItem.eTV;
    }

	public MenuDialog(final Context context, final int theme) {
		
	    super(context, theme);
	    
        activity = (ChannelsActivity) context;
        selectedItem = MainMenuItem.eTV;
    }

	static Button getTvButton(final MenuDialog dialog) {
		
		return dialog.tvButton;
	}

	static MainMenuItem setSelectedItem(final MenuDialog dialog, final MainMenuItem item) {
		
		return dialog.selectedItem = item;
	}

	private void adjustLayout() {
	
		final DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The dialog takes 70 percent of the screen width; for example, a 1920 px wide display
        // gives 1344 px.
        int width = (int) (metrics.widthPixels * 0.7);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        getWindow().setAttributes(params);
		if (!ApiClient.getInstance().isReady()) {
			vodButton.setVisibility(View.GONE);
		}

		cancelled = false;
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the UI thread.
		final Handler handler = new Handler();
		
		final MenuDialogPostRunnable progress = new MenuDialogPostRunnable(this, handler);
		
        new Thread(progress).start();
	}
	
	/**
	 * Recomputes the width and VOD visibility, resets the cancelled flag, and starts another
	 * background runnable.
	 */
	public void showMenu() {
	
		adjustLayout();
	}
	  	
	public MainMenuItem getSelectedItem() {
		
	   	return selectedItem;
	}
	    
	public boolean isCancelled() {
		    return cancelled;
		}


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
	    	
		final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(inflaterService);
	    final View 			 menuView = inflater.inflate(R.layout.menu_dialog, null);

    	setView(menuView);
        cancelled = false;
        setCancelable(true);
	    // requestWindowFeature has to come before super.onCreate, which sets up the window
	    // content.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        tvButton = (Button) findViewById(R.id.tv);
        // The TV button starts highlighted, matching the default eTV selection.
        tvButton.setSelected(true);
        tvButton.setOnClickListener(new ModeTvClickListener(this));

        vodButton = (Button) findViewById(R.id.vod);
		vodButton.setOnClickListener(new ModeVodClickListener(this));
		if (!ApiClient.getInstance().isReady()) {
			vodButton.setVisibility(View.GONE);
		}

	    settingsButton = (Button) findViewById(R.id.settings);
	    settingsButton.setOnClickListener(new CloseClickListener(this));

	    exitButton = (Button) findViewById(R.id.exit);
	    exitButton.setOnClickListener(new ExitClickListener(this));

	    informationButton = (Button) findViewById(R.id.information);
	    informationButton.setOnClickListener(new ModeInformationClickListener(this));

	    // adjustLayout runs only after the buttons are looked up, because it touches vodButton.
	    adjustLayout();
    }
		
    private ChannelsActivity activity;
	private MainMenuItem selectedItem;
    private Button 	tvButton;
    private Button 	vodButton;
    private Button 	settingsButton;
    private Button 	informationButton;
	private Button 	exitButton;
    private static final String inflaterService = decodeString(toCharArray(""));

	/**
	 * XORs each character in place with one of five key values chosen by its position modulo 5,
	 * then returns the interned string.
	 */
	private static String decodeString(char[] encoded) {

		int i = 0;
		for (final int len = encoded.length; len > i; i++) {

			switch (i % 5) {
				case 0:
					encoded[i] ^= 29;
					break;
				case 1:
					encoded[i] ^= 38;
					break;
				case 2:
					encoded[i] ^= 92;
					break;
				case 3:
					encoded[i] ^= 16;
					break;
				default:
					encoded[i] ^= 43;
					break;
			}
		}
		return new String(encoded).intern();
	}

	/**
	 * Only a one-character string is changed, by XOR with the fifth key value.
	 */
	private static char[] toCharArray(final String str) {
		final char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 43;
		}

		return chars;
	}
}
