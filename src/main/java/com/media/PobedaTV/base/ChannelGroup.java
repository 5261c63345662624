/*
 * Holds one channel group parsed from a JSON object: its id, name, alias, caption, ARGB color and
 * the Channel objects in display order. Field names are looked up through a static key table that
 * decode unmasks at class load with a repeating five-byte XOR key. fromJson fills the scalar
 * fields, then rebuilds the channel list: each parsed Channel gets the group color as its text
 * color, the list is sorted with ChannelComparator, and channels carrying the account-language tag
 * are moved ahead of the rest. getCaption and getAlias return name when their own value is empty.
 */
package com.media.PobedaTV.base;

import android.graphics.Color;

import com.media.PobedaTV.AppUtils;
import com.media.PobedaTV.rest.ApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelGroup {
	/**
	 * Indexed by position as fromJson reads it: 0 id, 1 channels array, 2 caption, 3 name, 4
	 * alias, 5 color.
	 */
	private static final String[] keys = new String[]{decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray("")),
			decode(toCharArray(""))
	};
	private int channelId;
	private String name;
	private String alias;
	/**
	 * Starts as opaque black and is copied onto every parsed channel as its text color.
	 */
	private int color;
	private ArrayList<Channel> channels;
	private String caption;


	public ChannelGroup() {
		reset();
	}

	/**
	 * The copy gets its own ArrayList, so adding or removing channels in one group does not change
	 * the other, but both lists hold the same Channel objects. Alias and caption are read through
	 * their getters, so an empty alias or caption in the source becomes the source's name in the
	 * copy.
	 */
	public ChannelGroup(ChannelGroup channelGroup) {
		reset();

		setChannelId(channelGroup.getChannelId());
		setName(channelGroup.getName());
		setAlias(channelGroup.getAlias());
		color = channelGroup.getColor();
		channels = new ArrayList<>(channelGroup.getChannels());
		caption = channelGroup.getCaption();
	}

	private void reset() {
		setChannelId(-1);
		setName("");
		setAlias("");
		// Opaque black: alpha 0xFF with red, green and blue all zero.
		color = 0xFF000000;
		channels = new ArrayList<>();
		caption = "";
	}

	/**
	 * Unmasks in place: each char is XORed with the byte picked by its position mod 5, so position
	 * 7 uses the case 2 byte. The result is interned, so every lookup shares one pooled String.
	 */
	private static String decode(char encoded[]) {
		for (int i = 0, n = encoded.length; n > i; ++i) {
			int keyByte;
			switch (i % 5) {
				case 0:
					keyByte = 0x51;
					break;

				case 1:
					keyByte = 0x36;
					break;

				case 2:
					keyByte = 0x7E;
					break;

				case 3:
					keyByte = 0x75;
					break;

				default:
					keyByte = 0x14;
					break;
			}
			encoded[i] = (char) (encoded[i] ^ keyByte);
		}

		return new String(encoded).intern();
	}

	/**
	 * Gives decode a fresh array to modify; a one-char string is first XORed with the same byte
	 * the default case uses.
	 */
	private static char[] toCharArray(String s) {
		char chars[] = s.toCharArray();

		if (chars.length == 1)
			chars[0] ^= (char) 0x14;

		return chars;
	}


	public String getName() {
		return name;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	/**
	 * Unlike the other parsers here, this does not reset first: a field whose key is missing or
	 * unreadable keeps its earlier value. A JSONException on one field is printed and only that
	 * field is skipped.
	 */
	public void fromJson(JSONObject jsonObject) {
		Channel channel;
		JSONArray channelsJsonArray = null;

		int version = Channel.revision;
		if (jsonObject != null) {
			if (jsonObject.has(keys[3])) {
				try {
					setName(jsonObject.getString(keys[3]));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					throw e;
				}
			}
			if (jsonObject.has(keys[2])) {
				try {
					setCaption(jsonObject.getString(keys[2]));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					throw e;
				}
			}
			if (jsonObject.has(keys[4])) {
				try {
					setAlias(jsonObject.getString(keys[4]));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					throw e;
				}
			}
			// A color string that parseColor rejects gives opaque black instead of keeping the
			// earlier color.
			if (jsonObject.has(keys[5])) {
				String color = "";

				try {
					color = jsonObject.getString(keys[5]);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				try {
					this.color = Color.parseColor(color);
				} catch (IllegalArgumentException e) {
					this.color = 0xFF000000;
				}
			}
			if (jsonObject.has(keys[0])) {
				try {
					setChannelId(jsonObject.getInt(keys[0]));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					throw e;
				}
			}
			if (jsonObject.has(keys[1])) {
				try {
					channelsJsonArray = jsonObject.getJSONArray(keys[1]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Cleared even when no channels array was read, so a group without one ends up with no
			// channels.
			channels.clear();

			ArrayList<Channel> sortedChannels = new ArrayList<>();
			if (channelsJsonArray != null) {
				int length = channelsJsonArray.length();

				if (length > 0) {
					int index = 0;

					// When Channel.revision is zero this loop parses every element in order; an
					// element that throws JSONException is skipped and the index moves on, so the
					// sorted list can be shorter than the array.
					do {
						if (index < channelsJsonArray.length()) {
							channel = new Channel();
							try {
								channel.updateFromJson(channelsJsonArray.getJSONObject(index));
								if (version != 0)
									break;
							} catch (JSONException e) {
								e.printStackTrace();
								++index;
								continue;
							} catch (IllegalArgumentException e) {
								throw e;
							}

							channel.setTextColor(color);
							sortedChannels.add(channel);
							++index;

							if (version == 0)
								continue;
						}
						// Sorting runs once, after the last index, with a comparator that is given
						// this group.
						Collections.sort(sortedChannels, new ChannelComparator(this));
						break;
					} while (true);
					int position = 0;

					// Channels tagged with the account language go first, the rest follow in sorted order
					String language = AppUtils.trimAndStrip(ApiClient.getInstance().getTagValue());
					// Removing an element shifts the next one into the freed slot, so position is
					// decremented and the following ++ lands on it. Example: sorted [A, B, C] with
					// B and C tagged puts [B, C] into channels and leaves [A].
					while (position < sortedChannels.size()) {
						channel = sortedChannels.get(position);
						if (version != 0) {
							return;
						}

						if (channel.containsTag(language)) {
							sortedChannels.remove(position);
							channels.add(channel);
							--position;
						}
						++position;

						if (version != 0) {
							break;
						}
					}

					// Appends the untagged remainder in sorted order, so the example ends as [B,
					// C, A].
					for (Iterator<Channel> iterator = sortedChannels.iterator(); ; ) {
						if (!iterator.hasNext())
							break;

						channel = iterator.next();

						channels.add(channel);
						if (version != 0) {
							break;
						}
					}
				}
			}
		}
	}

	public int getChannelId() {
		return channelId;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public ArrayList<Channel> getChannels() {
		return channels;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Falls back to name when caption is empty.
	 */
	public String getCaption() {
		if (!caption.equals(""))
			return caption;

		return name;
	}

	public int getColor() {
		return color;
	}

	/**
	 * Falls back to name when alias is empty.
	 */
	public String getAlias() {
		if (!alias.equals(""))
			return alias;

		return name;
	}
}
