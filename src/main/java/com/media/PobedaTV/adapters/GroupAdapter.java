/*
 * Backs a list or spinner of groups: populate clears the adapter and puts three fixed entries
 * first (codes 5671, 6003 and 6007, labelled from AppUtils), then appends the caller's groups. The
 * constructor runs populate once, and later calls rebuild the contents. getView and
 * getDropDownView both go through buildView, which inflates vod_groups for a row only when no
 * usable recycled view exists and caches its title TextView in a SimpleViewHolder tag. indexOfId
 * maps a group code back to a list position. It reads the shared ProgramListAdapter.breakFlag,
 * which populate can also raise.
 */
package com.media.PobedaTV.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.media.PobedaTV.AppUtils;
import com.media.PobedaTV.ChannelsActivity;
import com.media.PobedaTV.R;
import com.media.PobedaTV.base.CodeLabel;

import java.util.ArrayList;

public class GroupAdapter extends ArrayAdapter<CodeLabel> {
    /**
     * System service name passed to getSystemService in buildView. It is built once at class load
     * by toChars and then decode. The cast at the call site requires the service to be a
     * LayoutInflater.
     */
    private static final String inflaterService = decode(toChars(""));
    private Context context;
    private boolean selectable;

    public GroupAdapter(Context context, ArrayList<CodeLabel> list) {
        super(context, R.layout.vod_groups);
        this.context = context;
        this.selectable = false;
        populate(list);
    }

    // Reverses the XOR masking of an obfuscated string constant
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 65;
                    break;
                case 1:
                    mask = 60;
                    break;
                case 2:
                    mask = 82;
                    break;
                case 3:
                    mask = 36;
                    break;
                default:
                    mask = 14;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Takes a fresh array from the literal. A one-char literal is XORed with 14 here before decode
     * applies its own key to it as well.
     */
    private static char[] toChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1)
            chars[0] = (char) (chars[0] ^ 14);
        return chars;
    }

    /**
     * Scans the items in order and compares each code with id. If nothing matches it returns 0,
     * which is the back entry's position, so a caller can't tell a miss from a match there. When
     * breakFlag is zero the first match wins. Example: after populate with one group of code 12,
     * indexOfId(12) returns 3.
     */
    public int indexOfId(int id) {
        int breakFlag = ProgramListAdapter.breakFlag;
        int posResult = 0;
        int i = 0;
        while (i < getCount()) {
            CodeLabel group = getItemAt(i);
            if (group != null && group.getCode() == id) {
                posResult = i;
                if (breakFlag == 0) {
                    break;
                }
            }
            i++;
            if (breakFlag != 0) {
                break;
            }
        }
        return posResult;
    }

    public View buildView(int position, View convertView, ViewGroup parent) {
        SimpleViewHolder holder;
        // Inflates anew when there is no recycled view or the recycled view's tag is not a
        // SimpleViewHolder, so the cast in the else branch cannot fail.
        if (convertView == null || !(convertView.getTag() instanceof SimpleViewHolder)) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(inflaterService);
            holder = new SimpleViewHolder();
            // Inflated with a null parent, so the inflater applies no layout params from the XML
            // root.
            convertView = inflater.inflate(R.layout.vod_groups, null);
            holder.textView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (SimpleViewHolder) convertView.getTag();
        }

        final CodeLabel group = this.getItem(position);
        // A null item leaves whatever text a recycled row already showed.
        if (group != null) {
            holder.textView.setText(group.getLabel());
        }
        return convertView;
    }

    /**
     * Clears first, so nothing from an earlier call survives. The order is back (5671), search
     * (6003), favorites (6007), then list items, so 4 caller groups give 7 entries with the first
     * caller group at position 3. list must be non-null because size() is called on it.
     */
    public void populate(ArrayList<CodeLabel> list) {
        int breakFlag = ProgramListAdapter.breakFlag;
        this.clear();
        CodeLabel backGroup = new CodeLabel();
        backGroup.setCode(5671);
        backGroup.setLabel(AppUtils.backLabel);
        this.add(backGroup);
        CodeLabel searchGroup = new CodeLabel();
        searchGroup.setCode(6003);
        searchGroup.setLabel(AppUtils.vodSearchLabel);
        this.add(searchGroup);
        CodeLabel favoritesGroup = new CodeLabel();
        favoritesGroup.setCode(6007);
        favoritesGroup.setLabel(AppUtils.vodFavoritesLabel);
        this.add(favoritesGroup);
        int i = 0;
        while (i < list.size()) {
            this.add(list.get(i));
            i++;
            if (breakFlag != 0) {
                break;
            }
        }
        // Raises the shared ProgramListAdapter.breakFlag by one whenever the theme flag is set.
        // That changes how later populate and indexOfId calls here, and the loops in
        // PlaylistAdapter, iterate.
        if (ChannelsActivity.themeToggled) {
            ProgramListAdapter.breakFlag = breakFlag + 1;
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Calls ArrayAdapter.getItem directly, bypassing any getItem override in a subclass. indexOfId
     * scans through this method.
     */
    public CodeLabel getItemAt(int position) {
        return super.getItem(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);
    }
}
