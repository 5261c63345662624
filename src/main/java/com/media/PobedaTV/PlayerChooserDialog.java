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
    private static final String playerKeys[] = {
        decryptChars(toKeyChars("")), decryptChars(toKeyChars(""))
    };

    public abstract void onPlayerSelected(String s);

    public PlayerChooserDialog(Context context1, String videoUrl1) {
        super(context1);
        int i = AppUtils.guardFlag;
        context = context1;
        videoUrl = videoUrl1;
        PackageManager packagemanager = context.getPackageManager();
        Intent intent = new Intent(playerKeys[0]);
        intent.setType(playerKeys[1]);
        List list = packagemanager.queryIntentActivities(intent, 0);
        Collections.sort(list, new ResolveInfoComparator(packagemanager));
        ChannelOption aplicationoption[] = new ChannelOption[list.size()];
        int ii = 0;
        ResolveInfo resolveinfo;
        for(Iterator iterator = list.iterator(); iterator.hasNext();) {
            resolveinfo = (ResolveInfo)iterator.next();
            String s = resolveinfo.activityInfo.name;
            String s1 = resolveinfo.activityInfo.applicationInfo.packageName;
            String s2 = resolveinfo.loadLabel(packagemanager).toString();
            Drawable drawable = resolveinfo.loadIcon(packagemanager);
            aplicationoption[ii] = new ChannelOption(s2, drawable, s, s1);
            ii++;
            if(i != 0)
                break;
        }
        PlayerChooserAdapter mydialogadapter = new
                PlayerChooserAdapter(this, context, android.R.layout.select_dialog_item, android.R.id.text1, aplicationoption, aplicationoption);
        setTitle(context.getResources().getString(R.string.default_video_player));
        setIcon(R.drawable.playback);

        setAdapter(mydialogadapter, new ChannelOptionClickListener(this, aplicationoption));

    }

    public void dismissDialog(DialogInterface dialoginterface) {
        dialoginterface.dismiss();
    }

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

    private static char[] toKeyChars(String s) {
        char[] a2 = s.toCharArray();
        if(a2.length == 1) {
            a2[0] = (char)(a2[0] ^ 0x4b);
        }
        return a2;
    }


    static String getVideoUrl(PlayerChooserDialog playerchooserdialog) {
        return playerchooserdialog.videoUrl;
    }

    static Context getContext(PlayerChooserDialog playerchooserdialog) {
        return playerchooserdialog.context;
    }
}
