/*
 * Abstract dialog builder that lets the user pick an app for a video url. The constructor asks the
 * package manager for activities matching an intent built from the two player keys, sorts them
 * with ResolveInfoComparator, and wraps each one in a PlayerOption holding label, icon, activity
 * and package name. The options back a PlayerChooserAdapter and a PlayerOptionClickListener set on
 * the builder, and subclasses receive the chosen url through onPlayerSelected.
 */
package com.media.PobedaTV;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class PlayerChooserDialog extends AlertDialog.Builder
        implements DialogInterface.OnClickListener {

    private Context context;
    private String videoUrl;
    /**
     * Computed once at class load; index 0 is the intent action and index 1 its type.
     */
    private static final String playerKeys[] = {
        decryptChars(toKeyChars("")), decryptChars(toKeyChars(""))
    };

    public abstract void onPlayerSelected(String s);

    public PlayerChooserDialog(Context context, String videoUrl) {
        super(context);
        int guard = AppUtils.guardFlag;
        this.context = context;
        this.videoUrl = videoUrl;
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(playerKeys[0]);
        intent.setType(playerKeys[1]);
        // Flag 0 applies no extra filter; an empty result gives a zero-length options array and an
        // empty list.
        List list = packageManager.queryIntentActivities(intent, 0);
        Collections.sort(list, new ResolveInfoComparator(packageManager));
        // One slot per resolved activity, filled in sorted order.
        PlayerOption options[] = new PlayerOption[list.size()];
        int index = 0;
        ResolveInfo info;
        for(Iterator iterator = list.iterator(); iterator.hasNext();) {
            info = (ResolveInfo)iterator.next();
            String activityName = info.activityInfo.name;
            String packageName = info.activityInfo.applicationInfo.packageName;
            String label = info.loadLabel(packageManager).toString();
            Drawable drawable = info.loadIcon(packageManager);
            options[index] = new PlayerOption(label, drawable, activityName, packageName);
            index++;
            if(guard != 0)
                break;
        }
        PlayerChooserAdapter adapter = new
                PlayerChooserAdapter(this, context, android.R.layout.select_dialog_item, android.R.id.text1, options, options);
        setTitle(context.getResources().getString(R.string.default_video_player));
        setIcon(R.drawable.playback);

        // The click listener gets the same options array the adapter displays.
        setAdapter(adapter, new PlayerOptionClickListener(this, options));

    }

    /**
     * Dismisses the given dialog; the builder keeps no reference to any dialog it creates.
     */
    public void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * Same in-place XOR scheme as toKeyChars' partner in the gallery adapter, but with keys 95,
     * 50, 35, 87 and 75 by index modulo 5; index 6, for example, uses 50. It overwrites the
     * argument and returns the interned string.
     */
    private static String decryptChars(char[] a2) {
        int i = a2.length;

        for(int j = 0; i > j; j++) {
            int k;
            switch(j % 5) {
                case 0:
                    k = 95;
                    break;

                case 1:
                    k = 50;
                    break;

                case 2:
                    k = 35;
                    break;

                case 3:
                    k = 87;
                    break;

                default:
                    k = 75;
                    break;
            }
            a2[j] = (char)(a2[j] ^ k);
        }

        return (new String(a2)).intern();
    }

    /**
     * Only a one-char input has its char XORed with 0x4b (75) first; other lengths are returned as
     * they are.
     */
    private static char[] toKeyChars(String s) {
        char[] a2 = s.toCharArray();
        if(a2.length == 1) {
            a2[0] = (char)(a2[0] ^ 0x4b);
        }
        return a2;
    }


    /**
     * Static accessors that let helper classes read the private url and context.
     */
    static String getVideoUrl(PlayerChooserDialog dialog) {
        return dialog.videoUrl;
    }

    static Context getContext(PlayerChooserDialog dialog) {
        return dialog.context;
    }
}
