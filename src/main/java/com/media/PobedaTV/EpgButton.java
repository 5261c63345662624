/*
 * An image button that remembers its row's channel, so the click handler can tell which channel
 * was pressed.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.media.PobedaTV.base.Channel;

// The EPG/archive button of a channel row (android:onClick "OpenArchive"): keeps the row's channel
public class EpgButton extends ImageButton {

    private Channel channel;

    public EpgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * Only the image changes; the button's enabled flag and click handling are left as they are.
     */
    public void setEnabledState() {
        setImageResource(R.drawable.epg_button_enabled);
    }

    public void setDisabledState() {
        setImageResource(R.drawable.epg_button_disabled);
    }
}
