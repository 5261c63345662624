/*
 * Holds settings parsed from a JSON reply: start hour, time zone, interval, language, a
 * title/value entry list, and fixed pick lists of hours and hour and minute offsets. parseSettings
 * reads one nested object, copies each field that is present, passes a server string to the
 * ApiClient singleton, then gives the same object to parseEntries to rebuild the entries. The
 * string setters parse numbers and keep the old value on bad text. JSON keys come from the strings
 * table, decoded when the class loads.
 */
package com.media.PobedaTV;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.media.PobedaTV.rest.ApiClient;

public class ChannelSettings
{
	private String language;
	private ArrayList<String> titles;
	private ArrayList<String> values;
	private ArrayList<String> hours;
	private ArrayList<String> offsetMinutes;
	private ArrayList<String> offsetHours;
	private long selectedId;
	private boolean loaded;
	private int startHour = -1;
	private int timeZone = -1;
	private int interval = -1;
	private String channelListType = "";
	
	/**
	 * Decoded during static initialization, so every key exists before any parse method runs; the
	 * parse code reads keys by index.
	 */
	final private static String[] strings = new String[] {
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray("")),
		decodeString(toCharArray(""))
	};
	/**
	 * XORs each char in place with a key that cycles through five values by position, then interns
	 * the result.
	 */
	private static String decodeString(char p[])
	{
		for(int i = 0, sz = p.length; sz > i;i++)
		{
			int key;
			switch (i % 5)
			{
				case 0: key = 6; break;
				case 1: key = 124; break;
				case 2: key = 111; break;
				case 3: key = 46; break;
				default: key = 23; break;
			}
			p[i] ^= key;
		}
					
		return new String(p).intern();
	}
	private static char[] toCharArray(String s)
	{
		char[] bytes = s.toCharArray();
		if (bytes.length==1) bytes[0]^=23;
		return bytes;
	}
	public ArrayList<String> getOffsetMinutes()
	{
		return offsetMinutes;
	}
	public void setLanguage(String language)
	{
		this.language = language;
	}

	public void setEntries(ArrayList<String> titles, ArrayList<String> values, long selectedId)
	{
		this.titles = titles;
		this.values = values;
		this.loaded = true;
	}
	public void parseSettings(JSONObject settings)
	{
		JSONObject jobject = null;
		try
		{
			// A missing nested object leaves jobject null: no field is parsed, the stream server
			// is left as it is, and parseEntries only clears the lists.
			jobject = settings.getJSONObject(strings[5]);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		if (jobject != null)
		{
			// Separate try blocks let one wrong-typed value fail alone; a missing key keeps the
			// field's previous value.
			try 
			{
				if(jobject.has(strings[9]))
				{
					this.startHour = jobject.getInt(strings[9]);
				}
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			try 
			{
				if(jobject.has(strings[4]))
				{
					this.timeZone = jobject.getInt(strings[4]);
				}
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			
			// parse interval
			try 
			{
				if(jobject.has(strings[2]))
				{
					this.interval = jobject.getInt(strings[2]);
				}
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			String server = "";
			// get server url
			try 
			{
				if(jobject.has(strings[8]))
				{
					server =jobject.getString(strings[8]);
				}
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			// A server equal to strings[6] counts as none, so the ApiClient receives "" instead.
			if (strings[6].equals(server))
			{
				server = "";
			}
				// parse language
			try 
			{
				if(jobject.has(strings[7]))
				{
					this.language = jobject.getString(strings[7]);
				}
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			// Runs whenever the nested object exists, so an absent server key resets the stream
			// server to "".
			ApiClient.getInstance().setStreamServer(server);
		}
		// parse entries
		try
		{
			parseEntries(jobject);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
	public ArrayList<String> getValues()
	{
		return values;
	}

	public void setTimeZone(String timeZone)
	{
		try 
		{
			// For example "3" sets 3, while "abc" keeps the current value, which is -1 on a fresh
			// instance.
			this.timeZone = Integer.parseInt(timeZone);
		}
		catch (NumberFormatException e) {}
	}

	public void parseEntries(JSONObject jobject) throws JSONException
	{
		// Clears the current lists in place, so lists already returned by getTitles or getValues
		// are emptied as well.
		if(titles != null)
		{
			titles.clear();
			values.clear();
		}
		if (jobject != null)
		{
			long selected = -1;
			String selectedTimeString = "";
			// Reads the interval key as a long; its text is later compared with each entry value
			// to find the selected index. If the key is absent it stays "".
			if (jobject.has(strings[2]))
			{ 
				selectedTimeString =  Long.toString(jobject.getLong(strings[2]));
			}
			
			if (jobject.has(strings[1]))
			{
				JSONArray jarray = jobject.getJSONArray(strings[1]);
				if(jarray != null && jarray.length() > 0)
				{
					try
					{
						// setEntries installs the new lists only after the loop finishes, so a
						// JSONException partway through leaves the cleared lists empty.
						ArrayList<String> titles = new ArrayList<String>();
						ArrayList<String> values = new ArrayList<String>();
						int i = 0;
						while(i < jarray.length())
						{
							JSONObject entry = jarray.getJSONObject(i);
							if (AppUtils.guardFlag !=0) return;
							// Both keys are optional per entry; a missing key adds to only the
							// other list, so indices pair up only when every entry has both.
							if (entry.has(strings[3]))
							{
								titles.add(entry.getString(strings[3]));
							}
							if (entry.has(strings[0]))
							{
								String value = entry.getString(strings[0]);
								values.add(value);
								if(selectedTimeString.equals(value))
								{
									selected = i;
								}
							}
						
							++i;
							if (AppUtils.guardFlag !=0) break;
						}
						setEntries(titles, values, selected);
						return;
					}
					catch(JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
	public ArrayList<String> getOffsetHours()
	{
		return offsetHours;
	}

	public void setStartHour(String startHour)
	{
		try
		{
			this.startHour = Integer.parseInt(startHour);
		}
		catch(NumberFormatException e) {}
		
	}

	public ArrayList<String> getHours()
	{
		return hours;
	}

	public void setInterval(String interval)
	{
		try 
		{
			this.interval = Integer.parseInt(interval);
		}
		catch (NumberFormatException e) {}
	}

	public int getTimeZone()
	{
		return timeZone;
	}

	public String getLanguage()
	{
		return language;
	}

	public int getStartHour()
	{
		return startHour;
	}

	public ArrayList<String> getTitles()
	{
		return titles;
	}
	public int getInterval()
	{
		return interval;
	}
	// the channel-list type sent with the channel-list request; the settings reply carries none
	public String getChannelListType()
	{
		return channelListType;
	}
	public ChannelSettings()
	{
		titles = null;
		values = null;
		selectedId = -1;
		loaded = false;
		language ="";
		
		hours = new ArrayList<String>();
		for(long i = 0; i < 24; ++i)
		{
			hours.add(Long.toString(i));
		}
		offsetMinutes = new ArrayList<String>();
		offsetHours = new ArrayList<String>();
		// The two lists stay index-aligned for i = -12..11: index 0 holds "-720" and "-12", and
		// index 23 holds "660" and "11".
		for (long i = -12; i < 12; ++i)
		{
			offsetMinutes.add(Long.toString(i * 60 ));
			offsetHours.add(Long.toString(i));
		}
	}
}
