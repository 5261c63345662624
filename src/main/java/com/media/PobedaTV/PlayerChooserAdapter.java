/*
 * ArrayAdapter for the player chooser that shows each player name with its icon on the left.
 * getView lets ArrayAdapter build or reuse the row, then sizes the icon at the same position to 32
 * dp square. It also sets 5 dp of padding between the icon and the text.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class PlayerChooserAdapter extends ArrayAdapter<PlayerOption> {
	final PlayerChooserDialog dialog;
	final PlayerOption[] icons;

	/**
	 * icons is indexed by the same position as playerNames, so it needs at least as many entries.
	 */
	PlayerChooserAdapter(final PlayerChooserDialog dialog, final Context context, final int spinnerItemId, final int textViewId, final PlayerOption[] playerNames, final PlayerOption[] icons) {

		super(context, spinnerItemId, textViewId, playerNames);
		this.dialog = dialog;
		this.icons = icons;

	}
	
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final View view = super.getView(position, convertView, parent);
		final TextView textView = (TextView) view.findViewById(android.R.id.text1);

		// Convert the icon size from dp to pixels
		final float scale = PlayerChooserDialog.getContext(dialog).getResources().getDisplayMetrics().density;
		final int sizeDp = 32; // size you want for the image
		// Converts dp to pixels with rounding; at density 1.5, 32 * 1.5 + 0.5 = 48.5, which
		// truncates to 48 px.
		final int size = (int) (sizeDp * scale + 0.5f);

		// setCompoundDrawables draws using the drawable's existing bounds, so the bounds must be
		// set before the drawable is attached.
		icons[position].icon.setBounds(0, 0, size, size);
		textView.setCompoundDrawables(icons[position].icon, null, null, null);
		final int paddingdp = 5;
		final float density = PlayerChooserDialog.getContext(dialog).getResources().getDisplayMetrics().density;
		final int paddingpixel = (int) (paddingdp * density + 0.5f);
		textView.setCompoundDrawablePadding(paddingpixel);
		return view;
	}
	}
