/*
 * Runs on a background thread: builds a request URL from a decoded format string, a decoded text
 * and the app's version code, fetches an XML document through the login activity, and reads
 * element text for two tag names. A non-empty newVersion posts an update prompt carrying both
 * values to the given handler. An empty newVersion or a null document runs a connection-check task
 * on the UI thread instead. An exception anywhere ends the thread silently.
 */
package com.media.PobedaTV;

import android.os.Handler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class ConfigFetchThread extends Thread
{
	final Handler handler;
	final private static String[] strings = {
		decodeString(toCharArray("")), 
		decodeString(toCharArray("")), 
		decodeString(toCharArray("")), 
		decodeString(toCharArray("")),
	};
	/**
	 * Uses the same in-place XOR decoding as the settings class, with its own five-key cycle.
	 */
	private static String decodeString(char p[])
	{
		for(int i = 0, sz = p.length; sz > i;i++)
		{
			int key;
			switch (i % 5)
			{
				case 0: key = 63; break;
				case 1: key = 93; break;
				case 2: key = 91; break;
				case 3: key = 49; break;
				default: key = 8; break;
			}
			p[i] ^= key;
		}
		return new String(p).intern();
	}
	private static char[] toCharArray(String s)
	{
		char[] bytes = s.toCharArray();
		if (bytes.length==1) bytes[0]^=8;
		return bytes;
	}

	final LoginActivity activity;
ConfigFetchThread(LoginActivity act, Handler hnd) 
{
 	activity = act;
 	handler = hnd;
}
@Override
	public void run()
	{
		try {
			String url = String.format(strings[3], AppUtils.decodeText(strings[0]),AppUtils.getVersionCode(activity));
			Document doc = activity.fetchDocument(url);
					
			if (doc!=null)
			{
				String newVersion = "";
				String updateUrl = "";
				
				Element docElement = doc.getDocumentElement();
				NodeList nodeList = docElement.getElementsByTagName(strings[1]);
				if (nodeList.getLength() > 0)
				{
					// take the text of the first element node
					for(int i=0; i<nodeList.getLength(); i++)
					{
						Node node = nodeList.item(i);
						// A nonzero AppUtils.guardFlag ends the thread here with neither the
						// prompt nor the connection check; when the flag is zero the loop stops
						// after the first element node.
						if (AppUtils.guardFlag !=0) return;
						if (node.getNodeType() == Node.ELEMENT_NODE)
						{
							Element e = (Element)node;
							newVersion = AppUtils.getElementText( strings[1], e);
							if (AppUtils.guardFlag ==0) break;
						}
					}
				}
				nodeList = docElement.getElementsByTagName(strings[2]);
				if (nodeList.getLength() > 0)
				{
					for(int j=0; j<nodeList.getLength(); j++)
					{
						Node node = nodeList.item(j);
						if (node.getNodeType() == Node.ELEMENT_NODE)
						{
							
							Element e = (Element)node;
							updateUrl = AppUtils.getElementText(strings[2], e);
							if (AppUtils.guardFlag ==0) break;
						}
					}
				}
				// The prompt depends only on newVersion; updateUrl may still be "" if its tag is
				// absent.
				if (!newVersion.equals(""))
				{
					handler.post(new UpdatePromptDialog(activity, newVersion, updateUrl));
				}
				else
				{
					activity.runOnUiThread(new ConnectionCheckTask(this));
				}
			}
			else
			{
				activity.runOnUiThread( new ConnectionCheckTask(this));
			}
		} 
		catch (Exception e) 
		{ 
		}
	}

}
