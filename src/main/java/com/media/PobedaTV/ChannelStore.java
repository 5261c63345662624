/*
 * Keeps one shared, lazily created list of channel entries for both TV and VOD modes, where each
 * entry is a TvChannel or VodCategory built from a number. loadChannels replaces all entries of
 * one mode from an id string, and getChannelIds turns one mode's numbers back into an encoded
 * string. hasChannel, addChannel and removeChannel look up, add or drop a single number within a
 * mode, and none of these calls touch entries of the other mode.
 */
package com.media.PobedaTV;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class ChannelStore {
	/**
	 * Builds the single instance on the first call and returns that same instance on every later
	 * call.
	 */
	public static ChannelStore		getInstance() {
		try {
			if (instance == null) {
				instance = new ChannelStore();
			}
		} catch (NumberFormatException e) { throw e; }
		
		return instance;
	}
	private ChannelStore() {
		channels = new ArrayList<ChannelBase>();
	}

	/**
	 * Drops every entry of the given mode first, so afterwards that mode holds only what was
	 * parsed from ids, while the other mode's entries stay as they were.
	 */
	public void loadChannels(final String ids, SourceType mode) {
		Iterator<ChannelBase> iterator = channels.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().channelType() != mode) continue;
			iterator.remove();
		}
		
		for (StringTokenizer tokens = new StringTokenizer(ids, ""); tokens.hasMoreTokens(); ) {
			final String number = tokens.nextToken();
			int channel = -1;
			
			try {
				// A token that is not an integer leaves channel at -1 and is skipped; a token of
				// -1 is skipped the same way.
				channel = Integer.valueOf(number);
			} catch (NumberFormatException ignored) {}

			if (channel != -1) {
				try {
					switch (mode) {
						case TV:		channels.add(new TvChannel(this, channel));
										break;
										
						case VOD:		channels.add(new VodCategory(this, channel));
										break;
						
						// Modes other than TV and VOD add nothing.
						default:		break;
					}
				} catch (NumberFormatException e) { throw e; }
			}
		}
	}
	
	/**
	 * Collects the numbers of this mode's entries, skipping null entries and the -1 number, then
	 * joins and URL-encodes them. With no matches, or if encoding throws, the empty string is
	 * returned.
	 */
	public String getChannelIds(SourceType mode) {
		String	ids = ""; 
		final List<String> 	list = new ArrayList<String>();
		
		for (int i = 0; i < channels.size(); i++) {
			ChannelBase channel = channels.get(i);
			if (channel != null && channel.channelType() == mode && channel.getNumber() != -1)
				list.add(Integer.toString(channel.getNumber())); 
		}

		if (list.size() > 0) {
			try {
				ids = URLEncoder.encode(TextUtils.join("", list), charsetName);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		return ids;
	}
	
	/**
	 * Linear scan that stops at the first entry matching both mode and number.
	 */
	public boolean hasChannel(final int number, SourceType mode) {
		boolean exists = false;
		
		for (int i = 0; i < channels.size(); i++) {
			ChannelBase channel = channels.get(i);
			if (channel != null)
				try {
					if (channel.channelType() == mode && channel.getNumber() == number) {
						exists = true;
						break;
					}
				} catch (NumberFormatException e) { throw e; } 
		}
		
		return exists;
	}
	/**
	 * Adds an entry only when none with the same mode and number exists, so duplicates are
	 * ignored. The result is true even then, and also for a mode that adds nothing.
	 */
	public boolean addChannel(final int number, final SourceType mode) {
		try {
			if (!hasChannel(number, mode)) {
				switch (mode) {
					case TV:		channels.add(new TvChannel(this, number));
									break;
									
					case VOD:		channels.add(new VodCategory(this, number));
									break;
									
					default:		break;
				}
			}
		} catch (NumberFormatException e) {throw e; }
		return true;
	}
	
	/**
	 * Removes only the first matching entry; the break also ends the loop right after remove(i)
	 * shifts the later elements down.
	 */
	public void removeChannel(final int number, final SourceType mode) {
		try {
			for (int i = 0; i < channels.size(); i++) {
				ChannelBase channel = channels.get(i);
				if (channel != null && channel.channelType() == mode && channel.getNumber() == number) {
					channels.remove(i);
					break;
				}
			}
		} catch (NumberFormatException e) { throw e; }
	}
	
	private 	ArrayList<ChannelBase> channels = null;

	private	static	ChannelStore instance = null;
	private	static	final String				charsetName = decodeString(toCharArray(""));

	/**
	 * XORs each character in place with one of five key values chosen by its position modulo 5,
	 * then returns the interned string.
	 */
	private static String decodeString(char[] encoded) {

		int i = 0;
		for (final int len = encoded.length; len > i; i++) {

			switch (i % 5) {
				case 0:
					encoded[i] ^= 65;
					break;
				case 1:
					encoded[i] ^= 42;
					break;
				case 2:
					encoded[i] ^= 48;
					break;
				case 3:
					encoded[i] ^= 120;
					break;
				default:
					encoded[i] ^= 57;
					break;
			}
		}
		return new String(encoded).intern();
	}

	/**
	 * Returns the string's characters, XOR-ing the character only when the string is exactly one
	 * character long, using the same value as decodeString's fifth key.
	 */
	private static char[] toCharArray(final String str) {
		final char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 57;
		}

		return chars;
	}
}
