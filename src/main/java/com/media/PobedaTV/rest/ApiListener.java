/*
 * Two callbacks: one when a request starts and one carrying its result.
 */
package com.media.PobedaTV.rest;

// The listener that ApiClient hands each response to (null when the request failed).
public interface ApiListener {
	void onResponse(ChannelData data);

	void onRequestStarted(ChannelData data);
}
