package com.media.PobedaTV.base;

import java.util.Comparator;

/**
 * Comparator class ordering channels by sort order.
 */
class ChannelComparator implements Comparator<Channel> {

	final ChannelGroup owner;
	
	ChannelComparator(ChannelGroup owner) {
		this.owner = owner;
	}
	
	@Override
	public int compare(Channel Channel, Channel Channel1) {
		int result;
		if (Channel.getSortOrder() == Channel1.getSortOrder()) {
			result = 0;
		}
		else {
			result = (Channel.getSortOrder() < Channel1.getSortOrder()) ? -1 : 1;
		}
		return result;
	}
}
