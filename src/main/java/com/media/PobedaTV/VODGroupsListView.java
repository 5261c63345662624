/*
 * A ListView of VOD groups with wrap-around D-pad navigation and a left-key shortcut to the owning
 * activity. Every constructor casts its context to ChannelsActivity, so the view must be created
 * inside that activity. Pressing up on the first item jumps to the last, and pressing down on the
 * last jumps to the first. After a wrap, a VodGroupsRunnable is started on a new thread with this
 * list and a Handler made on the key-handling thread. Keys that do not wrap or open the dialog
 * fall through to normal ListView handling.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public class VODGroupsListView extends ListView{
    private ChannelsActivity activity;
    public VODGroupsListView(Context context) {
        super(context);
        bindActivity(context);
    }
    public VODGroupsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindActivity(context);
    }
    public VODGroupsListView(Context context,AttributeSet attrs,int defStyle) {
        super(context,attrs,defStyle);
        bindActivity(context);
    }
    private void bindActivity(Context con)
    {
        // Throws ClassCastException if the view is inflated in any other kind of context.
        activity = (ChannelsActivity)con;
    }
    @Override
    public void clearChildFocus (View child) {
        super.clearChildFocus(child);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if(this.isFocused()) {
                    int position=0;
                    // Wrapping up only happens when the first item is selected. For example, with
                    // 10 items the selection moves to position 9, and an empty list stays at 0.
                    if(this.getSelectedItemPosition()==0){
                        // wrap around to the last item
                        if(this.getCount()-1>=0)
                            position=this.getCount()-1;
                        else
                            position=0;
                        this.setItemChecked(position, true);
                        this.setSelection(position);

                        if(getAdapter()!=null && getAdapter().getCount()>0){
                            // The Handler is created on the thread handling the key and given to
                            // the runnable with this list.
                            Handler handler = new Handler();
                            new Thread(new VodGroupsRunnable(this,handler)).start();
                        }
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if(this.isFocused()) {
                    int checkPos=getSelectedItemPosition();
                    // -1 means nothing is selected, so normal handling continues. Only the last
                    // position wraps to 0.
                    if(checkPos!=-1&&getCount()>0){
                        if(checkPos==this.getCount()-1){
                            // wrap around to the first item
                            this.setItemChecked(0, true);
                            this.setSelection(0);

                            if(getAdapter()!=null ){
                                Handler handler = new Handler();
                                new Thread(new VodGroupsRunnable(this,handler)).start();
                            }
                            return true;
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if(this.isFocused()) {
                    // Left opens the activity's groups dialog and consumes the key, but only while
                    // this list has focus.
                    activity.showGroupsDialog();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right gets no special handling and goes to the default ListView behaviour.
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
