/*
 * On any dialog click, parses the prompt's stored URL and, if it is well formed, starts an
 * UpdateDownloadTask for it with the prompt's activity.
 */
package com.media.PobedaTV;

import android.content.DialogInterface;

import java.net.MalformedURLException;
import java.net.URL;

class UrlOpenClickListener implements DialogInterface.OnClickListener
{
	final UpdatePromptDialog owner;
	UrlOpenClickListener(UpdatePromptDialog prompt)
	{
		owner = prompt;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		URL url = null;

		try
		{
			url = new URL(UpdatePromptDialog.getUrl(owner));
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		if (url != null)
		{
			new UpdateDownloadTask(owner.activity, null).execute(url);
		}
	}
}
