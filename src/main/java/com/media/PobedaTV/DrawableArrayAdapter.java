/*
 * List adapter for PlayerOption rows that sizes each option's icon to 32 dp and draws it at the
 * start of the row's text.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Adapter that shows each entry's icon to the left of its text.
 */
final class DrawableArrayAdapter extends ArrayAdapter<PlayerOption> {
    /**
     * Display metrics for icon size and padding come from this context, not from the one passed to
     * the parent adapter.
     */
    final Context context;
    final PlayerOption[] items;
    DrawableArrayAdapter(Context context, int resource, int textViewResourceId, PlayerOption[] objects, Context iconContext, PlayerOption[] entries) {
        super(context, resource, textViewResourceId, objects);
        this.context = iconContext;
        this.items = entries;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // Converts 32 dp to pixels with rounding. At density 1.5, 32 × 1.5 + 0.5 = 48.5, which
        // truncates to 48.
        int size = (int) (32.0F * this.context.getResources().getDisplayMetrics().density + 0.5F);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set here.
        // items must have an entry for every position the adapter shows.
        this.items[position].icon.setBounds(0, 0, size, size);
        textView.setCompoundDrawables(this.items[position].icon, null, null, null);
        // Converts 5 dp the same way: at density 1.5, 7.5 + 0.5 gives 8 pixels between the icon
        // and the text.
        textView.setCompoundDrawablePadding((int) (5.0F * this.context.getResources().getDisplayMetrics().density + 0.5F));
        return view;
    }
}
