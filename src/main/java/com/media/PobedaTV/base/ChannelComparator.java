package com.media.PobedaTV.base;

import java.util.Comparator;

/**
 * Comparator class ordering channels by sort order.
 */
public class ChannelComparator implements Comparator<Channel> {

	final Object owner;
	
	public ChannelComparator(Object owner) {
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
