/*
 * Fills four lists from one JSON object: settings, identified items, status entries and program
 * entries, each read from its own array key. parseJson appends to the existing lists and never
 * clears them, so calling clearAll first is what keeps a second parse from duplicating entries.
 * The getters return the live lists themselves.
 */
package com.media.PobedaTV.base;

import com.media.PobedaTV.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuideData
{
	/**
	 * The four lists are created once with the object and reused for its lifetime; only clearAll
	 * empties them.
	 */
	private ArrayList<IdentifiedItem> items = new ArrayList<IdentifiedItem>();
	private ArrayList<Status> entries = new ArrayList<Status>();
	private ArrayList<Setting> settings = new ArrayList<Setting>();
	private ArrayList<ProgramEntry> programEntries = new ArrayList<ProgramEntry>();
	
	/**
	 * Keys used by position: 0 the settings array, 1 the status array, 2 the item array, 3 the
	 * program array; built at class load through toCharBuffer and decodeChars.
	 */
	private static final String[] encoded = {
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
		decodeChars(toCharBuffer("")),
	};
	
	/**
	 * XORs each char with a value picked by its position mod 5 (41, 112, 27, 114, then 81), so
	 * index 3 uses 114.
	 */
	private static String decodeChars(char[] chars) {
		int n = chars.length;
		for (int i = 0; n > i; ++i) {
			int delta = 81;
			switch (i % 5) {
			case 0:
				delta = 41;
				break;
			case 1:
				delta = 112;
				break;
			case 2:
				delta = 27;
				break;
			case 3:
				delta = 114;
				break;
			}
			chars[i] = (char) (chars[i]^delta);
		}
		return new String(chars).intern();
	}
	
	private static char[] toCharBuffer(String string) {
		char chars[] = (string.toCharArray());
		if (1 == chars.length) {
			chars[0] = (char) (chars[0]^81);
		}
		return chars;		
	}
	
	/**
	 * Clears all arrays.
	 */
	public void clearAll()
	{
		// Needed between parses, since parseJson only appends.
		items.clear();
		entries.clear();
		settings.clear();
		programEntries.clear();
	}
	
	/**
	 * Initializes values using a supplied JSON object.
	 * 
	 * @param data	Data source object.
	 */
	public void parseJson(JSONObject data)
	{
		// A null data adds nothing and leaves all four lists unchanged.
		if(data != null)
		{
			{
				JSONArray tempArray = null;				
				try {
					// A missing array is logged and this block then adds nothing to settings.
					tempArray = data.getJSONArray(encoded[0]);
				} catch (JSONException e) {				
					e.printStackTrace();
				}
				if(tempArray != null)
				{
					for(int i=0;i<tempArray.length();i++)
					{
						Setting tempData = new Setting();
						try {
							// If an element is not an object, the exception is logged but the
							// default Setting is still added, so settings grows by exactly the
							// array length.
							tempData.fromJson( tempArray.getJSONObject(i) );
						} catch (JSONException e) {
							e.printStackTrace();
						}
						settings.add(tempData);
					}					
				}
			}
			{
				JSONArray tempArray = null;				
				try {
					tempArray = data.getJSONArray(encoded[2]);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// This fixed item with code 5672 is added first on every parse, even when the item
				// array is missing, so items grows by the array length plus one; three array
				// elements give four items.
				items.add(new IdentifiedItem(5672,AppUtils.vodNewFilmsLabel));
				
				if(tempArray != null)
				{
					for(int i=0;i<tempArray.length();i++)
					{
						IdentifiedItem tempData = new IdentifiedItem();
						try {
							tempData.fromJson( tempArray.getJSONObject(i) );
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// As with settings, an element that fails to read still adds a default
						// IdentifiedItem.
						items.add(tempData);
					}					
				}
			}
			{
				JSONArray tempArray = null;				
				try {
					tempArray = data.getJSONArray(encoded[1]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(tempArray != null)
				{
					for(int i=0;i<tempArray.length();i++)
					{
						Status tempData = new Status();
						try {
							tempData.fromJson(tempArray.getJSONObject(i));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// An element that fails to read adds a Status left at code -1 and an empty
						// message.
						entries.add(tempData);
					}					
				}
			}
			{
				JSONArray tempArray = null;				
				try {
					tempArray = data.getJSONArray(encoded[3]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(tempArray != null)
				{
					for(int i=0;i<tempArray.length();i++)
					{
						ProgramEntry tempData = new ProgramEntry();
						try {
							tempData.fromJson( tempArray.getJSONObject(i) );
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// An element that fails to read still adds a default ProgramEntry, keeping
						// programEntries the same length as its array.
						programEntries.add(tempData);
					}					
				}				
			}
		}
	}
	
	/**
	 * Returns a list of stored program entries.
	 * 
	 * @return The program list.
	 */
	public ArrayList<ProgramEntry> getProgramEntries()
	{
		return this.programEntries;
	}

	/**
	 * Returns a list of stored settings.
	 * 
	 * @return The settings list.
	 */
	public ArrayList<Setting> getSettings()
	{
		return this.settings;
	}
	
	/**
	 * Returns a list of stored items.
	 * 
	 * @return The item list.
	 */
	public ArrayList<IdentifiedItem> getItems() {
		return items;
	}
	
	/**
	 * Returns a list of stored status entries.
	 * 
	 * @return The entry list.
	 */
	public ArrayList<Status> getEntries() {
		return entries;
	}

}
