/*
 * Shows a playlist of Article entries as single rows built from play_simple_item. populate copies
 * the given articles in, and any article with empty text gets the selectVideoFile string resource
 * first. getView labels each row from the article's text and caption through the format pattern in
 * strings[1]. getItem is bounds-checked, so getView gets null rather than an exception for
 * out-of-range positions.
 */
package com.media.PobedaTV.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.media.PobedaTV.R;
import com.media.PobedaTV.base.Article;

import java.util.ArrayList;

public class PlaylistAdapter extends ArrayAdapter<Article> {
    /**
     * Index 0 is the system service name used to get the inflater. Index 1 is a format pattern fed
     * the text and then the caption. Both are built once at class load.
     */
    private static final String[] strings = new String[]{decode(toChars("")), decode(toChars(""))};
    private Context context;

    public PlaylistAdapter(Context context, ArrayList<Article> playlist) {
        super(context, R.layout.play_simple_item);
        this.context = context;
        populate(playlist);
    }

    // Reverses the XOR masking of an obfuscated string constant
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 60;
                    break;
                case 1:
                    mask = 43;
                    break;
                case 2:
                    mask = 18;
                    break;
                case 3:
                    mask = 112;
                    break;
                default:
                    mask = 74;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * A one-char literal is first XORed with 'J', which is 74.
     */
    private static char[] toChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1)
            chars[0] = (char) (chars[0] ^ 'J');
        return chars;
    }

    @Override
    public Article getItem(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return super.getItem(position);
    }

    /**
     * Clears, then appends in list order. playlist and every article's text must be non-null,
     * since size() and getText().length() are called on them. The empty-text fallback writes into
     * the caller's own Article objects.
     */
    public void populate(ArrayList<Article> playlist) {
        int breakFlag = ProgramListAdapter.breakFlag;
        this.clear();
        int i = 0;
        while (i < playlist.size()) {
            Article article = playlist.get(i);
            if (article.getText().length() == 0) {
                article.setText(this.getContext().getResources().getText(R.string.selectVideoFile).toString());
            }
            this.add(article);
            i++;
            if (breakFlag != 0) {
                break;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when nothing is recycled. A recycled view is reused as is, and its name
        // field is overwritten below.
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(strings[0])).inflate(R.layout.play_simple_item, null);
        }
        Article article = getItem(position);
        if (article != null) {
            TextView name = (TextView) convertView.findViewById(R.id.name);
            if (name != null) {
                // An empty caption shows the bare text. Any other caption is combined with the
                // text through the strings[1] pattern.
                if (article.getCaption().equals("")) {
                    name.setText(article.getText());
                    if (ProgramListAdapter.breakFlag != 0) {
                        name.setText(String.format(strings[1], new Object[]{article.getText(), article.getCaption()}));
                    }
                } else {
                    name.setText(String.format(strings[1], new Object[]{article.getText(), article.getCaption()}));
                }
                // The padding is 15 pixels top and bottom and is set on every bind, whether the
                // view is new or recycled.
                name.setPadding(0, 15, 0, 15);
            }
        }
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
