/*
 * Shows an alert titled update_title whose message is update_available with the version filled in.
 * OK hands this object to UrlOpenClickListener, which can read the link back through getUrl, and
 * Cancel only closes the alert.
 */
package com.media.PobedaTV;

import android.app.AlertDialog;

// Posted by ConfigFetchThread when the server names a new version: offers to download and install it
class UpdatePromptDialog implements Runnable
{
	final LoginActivity activity;
	private final String version;
	private final String url;

	UpdatePromptDialog(LoginActivity act, String newVersion, String uri)
	{
		activity = act;
		version = newVersion;
		url = uri;
	}

	/**
	 * This static accessor is the only way outside code reads the private url.
	 */
	static String getUrl(UpdatePromptDialog dialog)
	{
		return dialog.url;
	}

	@Override
	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.update_title);
		builder.setMessage(String.format(activity.getResources().getString(R.string.update_available), version));
		builder.setPositiveButton(android.R.string.ok, new UrlOpenClickListener(this));
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.create().show();
	}
}
