/*
 * Orders channels by ascending getSortOrder, returning -1, 0 or 1; sort orders 3 and 5 give -1,
 * and 5 and 5 give 0.
 */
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
	public int compare(Channel first, Channel second) {
		int result;
		if (first.getSortOrder() == second.getSortOrder()) {
			result = 0;
		}
		else {
			result = (first.getSortOrder() < second.getSortOrder()) ? -1 : 1;
		}
		return result;
	}
}
