/*
 * An image button that remembers its row's channel, so the click handler knows which channel to
 * add or remove.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.media.PobedaTV.base.Channel;

// The favourite star of a channel row (android:onClick "FavoriteAddRemove"): keeps the row's channel
public class FavoriteButton extends ImageButton {

    private Channel channel;

    public FavoriteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * Only the image changes; the channel's favourite status itself is kept elsewhere.
     */
    public void setSelectedState() {
        setImageResource(R.drawable.favorite_button_selected);
    }

    public void setUnselectedState() {
        setImageResource(R.drawable.favorite_button_unselected);
    }
}
