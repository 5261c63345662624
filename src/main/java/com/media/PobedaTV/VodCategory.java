/*
 * ChannelBase subclass tied to a ChannelStore and an index, whose channelType reports
 * SourceType.VOD.
 */
package com.media.PobedaTV;

class VodCategory extends ChannelBase {
    final ChannelStore owner;
    public VodCategory(ChannelStore store, int index) {
        super(store, index);
        this.owner = store;
    }

    @Override
    SourceType channelType() {
        return SourceType.VOD;
    }
}
