/*
 * Holds the parsed TV, radio and video-on-demand state and the lookups over it. Each parse method
 * takes a server JSON object, clears its target and refills it. parseChannelGroups builds
 * channelGroups with a synthetic all group (5668) at index 0 holding copies of the regular groups'
 * channels, and parseRadioGroups does the same for radioGroups. getChannelById,
 * getChannelByPosition, getMainChannels and getChannelsForQuery read only that all group, while
 * updateChannel and the last-updated setters walk the groups so copies and originals change
 * together. JSON keys and URL patterns come from encodedStrings by index, and favorite flags come
 * from ChannelStore, which applyTvSettings and applyVodSettings load.
 */
package com.media.PobedaTV.rest;

import android.graphics.Color;

import com.media.PobedaTV.ChannelsActivity;
import com.media.PobedaTV.AppUtils;
import com.media.PobedaTV.ChannelNameComparator;
import com.media.PobedaTV.ChannelStore;
import com.media.PobedaTV.LoadState;
import com.media.PobedaTV.R;
import com.media.PobedaTV.SourceType;
import com.media.PobedaTV.base.Channel;
import com.media.PobedaTV.base.ChannelComparator;
import com.media.PobedaTV.base.ChannelGroup;
import com.media.PobedaTV.base.CodeLabel;
import com.media.PobedaTV.base.GuideData;
import com.media.PobedaTV.base.IdentifiedItem;
import com.media.PobedaTV.base.Program;
import com.media.PobedaTV.base.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelData
{

	/**
	 * 3,5,122,79,52
	 */
	private static final String[] encodedStrings = {
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor("")),
		decodeString(toCharArrayXor(""))
	};

	/**
	 * XORs each char in place with one of five keys picked by its position modulo 5, so positions
	 * 0, 5 and 10 share a key; the argument array is overwritten and the result is interned, so
	 * equal results share one String instance.
	 */
	private static String decodeString(char[] arr){
		int l = arr.length;

		for(int i = 0; l > i; i++){
			char c = arr[i];
			int mod = i % 5;
			int xor;

			switch (mod) {
				case 0: {
					xor = 3;
					break;
				}
				case 1: {
					xor = 5;
					break;
				}
				case 2: {
					xor = 122;
					break;
				}
				case 3: {
					xor = 79;
					break;
				}
				default: {
					xor = 52;
					break;
				}
			}
			arr[i] = (char) (c ^ xor);
		}

		return new String(arr).intern();
	}

	/**
	 * Copies the string to a char array and, only when it is one character long, XORs that
	 * character with 52 first; decodeString then applies its own position key on top.
	 */
	private static char[] toCharArrayXor(String str) {
		char[] chars =  str.toCharArray();

		if (chars.length == 1) {
			chars[0] = (char)(chars[0] ^ 52);
		}
		return chars;
	}
	
	private String previewUrl = "";
	private String coverUrl = "";
	/**
	 * After parseChannelGroups, index 0 is the all group (5668) holding copies, then favorites
	 * (5669), video-on-demand (5670), the server groups in response order and radio (5000) last.
	 */
	private ArrayList<ChannelGroup> channelGroups = new ArrayList<>();
	private ArrayList<Program> featuredPrograms = new ArrayList<Program>();
	/**
	 * After parseRadioGroups, index 0 is an all group holding copies of the channels of the server
	 * radio groups that follow it.
	 */
	private ArrayList<ChannelGroup> radioGroups = new ArrayList<ChannelGroup>();
	private LoadState loadState = LoadState.NONE;
	/**
	 * Set only when the labels object carries a template, so a parse without one keeps the
	 * previous value.
	 */
	private String iconUrlTemplate = "";
	private String radioIconUrlTemplate = "";
	private boolean enabled = false;
	private String category = "";
	private String subtitle = "";
	private ArrayList<Program> programs = new ArrayList<Program>();
	private ArrayList<Video> clips = new ArrayList<Video>();
	private ArrayList<Video> videos = new ArrayList<Video>();
	private String imageUrl = "";
	/**
	 * Page count from the last parseVideos call; stays 1 when the response gives no count.
	 */
	private int pages = 1;
	/**
	 * Channel numbers from the last parseCurrentEpg, in response order; getCurrentEpgChannels maps
	 * them back to channels.
	 */
	private ArrayList<Integer> channelIds = new ArrayList<Integer>();
	private GuideData catalog = new GuideData();
	/**
	 * Index and label pairs mirrored from catalog by parseFilters; getFilters hands out shallow
	 * copies.
	 */
	private ArrayList<CodeLabel> filters = new ArrayList<CodeLabel>();

	/**
	 * Returns the last-updated time of the first channel, in group order, whose number matches;
	 * after parseChannelGroups the all group comes first, so the value comes from its copy, and 0
	 * is returned when nothing matches.
	 */
	public long findLastUpdated(int number) {
		boolean selector = ApiClient.busy;
		ArrayList<Channel> channels;
		Channel channel;
		long lastUpdated = 0; //default value
		if (channelGroups != null) {
			boolean found = false; //default value
			int i = 0;
			while (i < channelGroups.size()) {
				if ((channels = channelGroups.get(i).getChannels()) != null) {
					int j = 0;
					// The label lets a match leave the channel loop; the found check below then
					// stops the group loop.
					loop:
					while (j < channels.size()) {
						if ((channel = channels.get(j)) != null && channel.getNumber() == number) {
							lastUpdated = channel.getLastUpdated();
							found = true;
							if (!selector) {
								break loop;
							}
						}
						j++;
						if (selector) {
							break;
						}
					}
				}
				if (found && !selector) {
					break;
				}

				i++;
				if (selector) {
					break;
				}
			}
		}
		return lastUpdated;
	}

	/**
	 * Counts from 1 through the all group, so ordinal 1 gives its first channel and ordinal 3 its
	 * third; 0, negatives or values past the size give null, as does a missing all group.
	 */
	public Channel getChannelByPosition(long ordinal)
	{
		boolean selector = ApiClient.busy;
		ArrayList<Channel> channels;
		int j;
		int i = 0;
		while (i < channelGroups.size())
		{
			if (channelGroups.get(i).getChannelId() == 5668)
			{
				channels = channelGroups.get(i).getChannels();
				j = 0;
				long order = 1L;
				while (j < channels.size()) {
					if (order == ordinal) {
						return channels.get(j);
					}
					order++;
					j++;
				}
				return null;
			}
			i++;
			if (selector) {
				break;
			}
		}
		return null;
	}

	/**
	 * Writes the current and next programme fields into matching channels across the groups, so
	 * the all-group copy and the original in its own group get the same values; no match changes
	 * nothing.
	 */
	public void updateChannel(int chanId, String currentTitle, int startTime, int endTime, String nextTitle, int nextStartTime, int nextEndTime)
	{
		Channel channel;
		boolean selector = ApiClient.busy;
		ArrayList<Channel> channels;
		if (channelGroups != null)
		{
			int i = 0;
			while (i < channelGroups.size())
			{
				if ((channels = channelGroups.get(i).getChannels()) != null)
				{
					int j = 0;
					while (j < channels.size())
					{
						if ((channel = channels.get(j)) != null)
						{
							if (channel.getNumber() == chanId)
							{
								channel.setCurrentTitle(currentTitle);
								channel.setStartTime(startTime);
								channel.setEndTime(endTime);
								channel.setNextTitle(nextTitle);
								channel.setNextStartTime(nextStartTime);
								channel.setNextEndTime(nextEndTime);
							}
						}
						j++;
						if (selector)
							break;
					}
				}
				i++;
				if (selector)
					break;
			}
		}
	}

	public void setLoadState(LoadState loadState)
	{
		this.loadState = loadState;
	}
	
	public void setCategory(String category)
	{
		this.category = category;
	}

	/**
	 * Stamps time on channels whose number is in ids, across the groups, so copies and originals
	 * stay equal; a null or empty ids list or null channelGroups leaves everything unchanged.
	 */
	public void setLastUpdated(ArrayList<Integer> ids, long time)
	{
		Channel channel;
		boolean selector = ApiClient.busy;
		ArrayList<Channel> channels;
		if (ids != null && ids.size() != 0 && channelGroups != null)
		{
			int i = 0;
			while (i < channelGroups.size())
			{

				if ((channels = channelGroups.get(i).getChannels()) != null)
				{
					int j = 0;
					while (j < channels.size())
					{
						if ((channel = channels.get(j)) != null)
						{
							if (ids.contains(channel.getNumber()))
							{
								channel.setLastUpdated(time);
							}
						}
						j++;
						if (selector)
							break;
					}
				}
				i++;
				if (selector)
					break;
			}
		}
	}

	/**
	 * Hands the string under encodedStrings[12] to ChannelStore as the TV source;
	 * parseChannelGroups and getAllChannels read favorites from that store, so it must run before
	 * them for their flags to reflect it.
	 */
	public void applyTvSettings(JSONObject json) throws JSONException
	{
		if (json.has(encodedStrings[12]))
		{
			ChannelStore.getInstance().loadChannels(json.getString(encodedStrings[12]), SourceType.TV);
		}
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
	
	/**
	 * Searches only the all group and does not stop at a match, so if two copies share a number
	 * the later one wins; null when nothing matches or the all group is missing.
	 */
	public Channel getChannelById(long id)
	{
		Channel channel;
		boolean selector = ApiClient.busy;
		int i = 0;
		while (i < channelGroups.size())
		{
			if (channelGroups.get(i).getChannelId() == 5668)
			{
				ArrayList<Channel> channels = channelGroups.get(i).getChannels();
				channel = null;
				int j = 0;
				while (j < channels.size())
				{
					long channelId = channels.get(j).getNumber();
					if (selector) break;
					if (channelId == id)
					{
						channel = channels.get(j);
					}
					j++;
					if (selector) break;
				}
				return channel;
			}
			i++;
			if (selector) break;
		}
		return null;
	}

	public String getCategory()
	{
		return category;
	}

	public void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}

	/**
	 * Resets imageUrl, then reads it under encodedStrings[5] only when the key at
	 * encodedStrings[1] is absent; a failed read is logged and leaves the reset value for the
	 * rewrite below.
	 */
	public void parseImageUrl(JSONObject json) throws JSONException
	{
		imageUrl = "";
		if (json != null)
		{
			if (!json.has(encodedStrings[1]))
			{
				try {
					imageUrl = json.getString(encodedStrings[5]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Replaces literal occurrences of one pattern with another, then keeps the text before
			// the first match of the split pattern, which String.split treats as a regular
			// expression.
			imageUrl = imageUrl.replace(encodedStrings[4], encodedStrings[3]);
			imageUrl = imageUrl.split(encodedStrings[2])[0];
		}
	}

	public ArrayList<Video> getClips() {
		return clips;
	}

	/**
	 * Copies the all group, sorts it with ChannelNameComparator and uses title only to test for
	 * the empty string; a non-empty title returns the sorted copy as is.
	 */
	public ArrayList<Channel> getChannelsForQuery(String title) {
		boolean selector = ApiClient.busy;
		ArrayList<Channel> res = new ArrayList<>();
		for (ChannelGroup group: channelGroups) {
			if (selector) break;
			if (group.getChannelId() == 5668) {
				for (Channel channel: group.getChannels()) {
					res.add(channel);
					if (selector) break;
				}
				break;
			}
		}
		Collections.sort(res, new ChannelNameComparator(this));
		// For an empty title the list is rotated around channel 219, which is dropped: sorted [A,
		// B, 219, C, D] becomes [C, D, A, B]; if 219 is absent, i ends at the size and the result
		// is the sorted list with null entries removed.
		if (title.equals("")) {
			ArrayList<Channel> list_orig = res;
			int i = 0;
			while (i < list_orig.size()) {
				Channel channel = list_orig.get(i);
				if (selector) break;
				if (channel.getNumber() == 219) {
					break;
				}
				i++;
			}
			ArrayList<Channel> list_main = new ArrayList<>(list_orig.subList(0, i));
			ArrayList<Channel> list_res = new ArrayList<>();
			// The guard keeps subList in range when 219 is last or absent.
			if (i + 1 < list_orig.size()) {
				ArrayList<Channel> list_bottom = new ArrayList<>(list_orig.subList(i + 1, list_orig.size()));
				for (Channel bottom : list_bottom) {
					if (bottom != null) {
						list_res.add(bottom);
					}
					if (selector) {
						break;
					}
				}
			}
			for (Channel main : list_main) {
				if (main != null) {
					list_res.add(main);
				}
				if (selector) {
					break;
				}
			}
			res = list_res;
		}
		return res;
	}

	/**
	 * Same walk as setLastUpdated, but stamps channels without checking their numbers.
	 */
	public void setAllLastUpdated(long time)
	{
		Channel channel;
		boolean selector = ApiClient.busy;
		ArrayList<Channel> channels;
		if (channelGroups != null)
		{
			int i = 0;
			while (i < channelGroups.size())
			{

				if ((channels = channelGroups.get(i).getChannels()) != null)
				{
					int j = 0;
					while (j < channels.size())
					{
						if ((channel = channels.get(j)) != null)
						{
							channel.setLastUpdated(time);
						}
						j++;
						if (selector)
							break;
					}
				}
				i++;
				if (selector) break;
			}
		}
	}

	/**
	 * Clears programs, reads the array under encodedStrings[10], takes only its first object and
	 * builds a Program from each entry of that object's array under encodedStrings[11].
	 */
	public void parsePrograms(JSONObject json) throws JSONException
	{
		boolean selector = ApiClient.busy;
		programs.clear();
		JSONArray arrJson = null;
		if (json.has(encodedStrings[10]))
		{
			try {
				arrJson = json.getJSONArray(encodedStrings[10]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (arrJson != null)
			{
				// An empty outer array makes getJSONObject(0) throw, and a missing inner array
				// makes getJSONArray throw; both leave programs empty and propagate to the caller.
				JSONObject mainJson = arrJson.getJSONObject(0);

				if (mainJson != null)
				{
					JSONArray programsJson = mainJson.getJSONArray(encodedStrings[11]);

					if (programsJson != null && programsJson.length() > 0)
					{
						int i = 0;
						while (i < programsJson.length())
						{
							Program program;
							// A bad entry is logged and skipped, so later entries still load.
							try {
								program = new Program(programsJson.getJSONObject(i));
								programs.add(program);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							i++;
							if (selector) break;
						}
					}
				}
			}
		}
	}
	
	public int getPages()
	{
		return pages;
	}
	
	/**
	 * Rebuilds catalog from the object under encodedStrings[0] and mirrors its items into filters;
	 * getVodGroups builds its groups from the same catalog, so it depends on this having run.
	 */
	public void parseFilters(JSONObject json) throws JSONException
	{
		boolean selector = ApiClient.busy;
		catalog.clearAll();
		filters.clear();
		if (json != null)
		{
			JSONObject catalogJson = null;
			try {
				catalogJson = json.getJSONObject(encodedStrings[0]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// When the object is missing, catalogJson is still null here and is passed on as is.
			catalog.parseJson(catalogJson);
			
			for (IdentifiedItem item: catalog.getItems())
			{
				filters.add(new CodeLabel(item.getIndex(), item.getLabel()));
				if (selector) break;
			}
		}
	}

	public String getSubtitle()
	{
		return subtitle;
	}
	
	/**
	 * Clears channelIds, then for each entry of the array under encodedStrings[10] reads the
	 * channel number, copies its current and next programme into the channels through
	 * updateChannel and records the number.
	 */
	public void parseCurrentEpg(JSONObject json) throws JSONException
	{
		boolean selector = ApiClient.busy;
		channelIds.clear();

		if (json.has(encodedStrings[10]))
		{
			JSONArray orderJson = json.getJSONArray(encodedStrings[10]);
			if (orderJson != null)
			{
				int i = 0;
				while (i < orderJson.length())
				{
					JSONObject channelJson = orderJson.getJSONObject(i);
					if (channelJson != null)
					{

						// A missing number key throws out of the method, leaving channelIds with
						// the numbers recorded so far.
						int id = channelJson.getInt(encodedStrings[21]);
						// Entries with id -1 are ignored: nothing is updated and nothing is
						// recorded.
						if (id != -1)
						{

							// A missing current or next block leaves an empty title and zero
							// times, which updateChannel writes over any earlier values.
							String currentTitle = "";
							int startTime = 0;
							int endTime = 0;

							if (channelJson.has(encodedStrings[16]))
							{
								JSONObject currentJson = channelJson.getJSONObject(encodedStrings[16]);
								if (currentJson != null)
								{
									currentTitle = currentJson.getString(encodedStrings[18]);
									startTime = currentJson.getInt(encodedStrings[20]);
									endTime = currentJson.getInt(encodedStrings[19]);
								}
							}

							String nextTitle = "";
							int nextStartTime = 0;
							int nextEndTime = 0;

							if (channelJson.has(encodedStrings[17]))
							{
								JSONObject nextJson = channelJson.getJSONObject(encodedStrings[17]);
								if (nextJson != null)
								{
									nextTitle = nextJson.getString(encodedStrings[18]);
									nextStartTime = nextJson.getInt(encodedStrings[20]);
									nextEndTime = nextJson.getInt(encodedStrings[19]);
								}
							}

							updateChannel(id, currentTitle, startTime, endTime, nextTitle, nextStartTime, nextEndTime);
							channelIds.add(id);
						}
					}
					i++;
					if (selector) break;
				}
			}
		}
	}

	public GuideData getCatalog()
	{
		return catalog;
	}

	/**
	 * Rebuilds videos as an optional previous-page marker, the page's items and an optional
	 * next-page marker, and sets pages from the paging object under encodedStrings[7].
	 */
	public void parseVideos(JSONObject vodJson) throws JSONException
	{
		boolean selector = ApiClient.busy;
		videos.clear();
		pages = 1;
		Video video;

		if (vodJson != null)
		{
			boolean prevPage = false;
			boolean nextPage = false;

			if (vodJson.has(encodedStrings[7]))
			{
				JSONObject pagesJson = vodJson.getJSONObject(encodedStrings[7]);
				if (pagesJson.has(encodedStrings[8]) && pagesJson.has(encodedStrings[9]))
				{
					// pages is count divided by perPage, rounded up: count 45 with perPage 20
					// gives 2, plus 1 for the remainder 5, so 3; a count of 0 keeps 1, and a
					// non-zero count needs a non-zero perPage to avoid division by zero.
					int perPage = pagesJson.getInt(encodedStrings[8]);
					int count = pagesJson.getInt(encodedStrings[9]);
					if (count != 0)
					{
						pages = count / perPage;
						if (count % perPage != 0)
						{
							pages += 1;
						}
					}
				}

				if (pagesJson.has(encodedStrings[6]))
				{
					// With page 2 of 3 both markers are added; page 1 adds only the next marker
					// and page 3 only the previous one.
					int page = pagesJson.getInt(encodedStrings[6]);
					if (page > 1)
					{
						prevPage = true;
					}
					page = page + 1;
					if (page <= pages)
					{
						nextPage = true;
					}
				}
			}

			JSONArray itemsJson = null;
			try {
				itemsJson = vodJson.getJSONArray(encodedStrings[0]);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (prevPage)
			{
				video = new Video();
				video.setPrevPage();
				videos.add(video);
			}

			if (itemsJson != null)
			{
				int i = 0;
				while (i < itemsJson.length())
				{
					// A Video whose fromJson fails is still added, holding whatever fields were
					// set before the error.
					video = new Video();
					try {
						video.fromJson(itemsJson.getJSONObject(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					videos.add(video);
					i++;
					if (selector) break;
				}
			}

			if (nextPage)
			{
				video = new Video();
				video.setNextPage();
				videos.add(video);
			}
		}
	}

	public String getCoverUrl() { return coverUrl; }

	/**
	 * Same steps as parseImageUrl, but stores into previewUrl and also returns it; a null json
	 * returns the reset value without applying the patterns.
	 */
	public String parsePreviewUrl(JSONObject json)
	{
		previewUrl = "";

		if (json == null)
			return previewUrl;

		if (!json.has(encodedStrings[1]))
		{
			try {
				previewUrl = json.getString(encodedStrings[5]);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		previewUrl = previewUrl.replace(encodedStrings[4], encodedStrings[3]);
		previewUrl = previewUrl.split(encodedStrings[2])[0];

		return previewUrl;
	}

	/**
	 * Same steps as parsePreviewUrl, storing into and returning coverUrl.
	 */
	public String parseCoverUrl(JSONObject json)
	{
		coverUrl = "";

		if (json == null)
			return coverUrl;

		if (!json.has(encodedStrings[1]))
		{
			try {
				coverUrl = json.getString(encodedStrings[5]);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		coverUrl = coverUrl.replace(encodedStrings[4], encodedStrings[3]);
		coverUrl = coverUrl.split(encodedStrings[2])[0];

		return coverUrl;
	}

	/**
	 * Returns a new list holding the all group's own channel objects, so changes to them show in
	 * the group; empty when no all group exists, such as before parseChannelGroups.
	 */
	public ArrayList<Channel> getMainChannels()
	{
		boolean selector = ApiClient.busy;
		ArrayList<Channel> channels = new ArrayList<Channel>();
		int i = 0;
		while (i < channelGroups.size())
		{
			ChannelGroup group = channelGroups.get(i);
			if (selector) break;
			if (group.getChannelId() == 5668)
			{
				ArrayList<Channel> allChannels = channelGroups.get(i).getChannels();
				int j = 0;
				while (j < allChannels.size())
				{
					channels.add(allChannels.get(j));
					j++;
					if (selector) break;
				}
				break;
			}
			i++;
			if (selector) break;
		}
		return channels;
	}

	/**
	 * Keeps the main channels whose isEnabled is true.
	 */
	public ArrayList<Channel> getArchiveChannels()
	{
		ArrayList<Channel> channels = new ArrayList<Channel>();
		for (Channel channel : getMainChannels())
		{
			if (channel.isEnabled())
				channels.add(channel);
		}
		return channels;
	}

	public ArrayList<CodeLabel> getFilters()
	{
		boolean selector = ApiClient.busy;
		ArrayList<CodeLabel> copy = new ArrayList<CodeLabel>();
		int i = 0;
		while (i < filters.size())
		{
			copy.add(filters.get(i));
			i++;
			if (selector) break;
		}
		return copy;
	}

	/**
	 * Unlike parseVideos, a failing entry throws out of the method, leaving clips with the entries
	 * added so far; no array under encodedStrings[0] leaves clips empty.
	 */
	public void parseClips(JSONObject dataJson) throws JSONException
	{
		boolean selector = ApiClient.busy;
		clips.clear();

		if (dataJson.has(encodedStrings[0]))
		{
			JSONArray clipsJson = dataJson.getJSONArray(encodedStrings[0]);
			int i = 0;
			while (i < clipsJson.length())
			{
				Video video = new Video();
				video.fromJson(clipsJson.getJSONObject(i));
				clips.add(video);
				i++;
				if (selector) break;
			}
		}
	}

	public ArrayList<Video> getVideos()
	{
		return videos;
	}

	/**
	 * Rebuilds channelGroups in a fixed order: all, favorites, video-on-demand, the server groups,
	 * then radio, and fills the all group with sorted copies.
	 */
	public void parseChannelGroups(JSONObject dataJson)
	{
		boolean selector = ApiClient.busy;
		channelGroups.clear();

		JSONObject labelsJson = null;
		try {
			if (dataJson.has(encodedStrings[14]))
			{
				labelsJson = dataJson.getJSONObject(encodedStrings[14]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			if (labelsJson != null && labelsJson.has(encodedStrings[13]))
			{
				iconUrlTemplate = labelsJson.getString(encodedStrings[13]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The all group is added first so the sort step below can reach it with get(0).
		ChannelGroup allGroup = new ChannelGroup();
		allGroup.setChannelId(5668);
		allGroup.setName(AppUtils.allGroupsLabel);
		channelGroups.add(allGroup);

		ChannelGroup favGroup = new ChannelGroup();
		favGroup.setChannelId(5669);
		favGroup.setName(AppUtils.favoritesLabel);
		channelGroups.add(favGroup);

		ChannelGroup channelGroup = new ChannelGroup();
		channelGroup.setChannelId(5670);
		channelGroup.setName(AppUtils.vodLabel);
		channelGroup.setColor(-1);
		channelGroup.setAlias(AppUtils.vodLabel);
		channelGroups.add(channelGroup);

		// A missing array is logged and leaves only the fixed groups.
		JSONArray groupsJson = null;
		try {
			groupsJson = dataJson.getJSONArray(encodedStrings[0]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (groupsJson != null && groupsJson.length() > 0)
		{
			int i = 0;
			while (i < groupsJson.length())
			{
				ChannelGroup group = new ChannelGroup();
				try {
					// A group whose fromJson fails is still colored and added.
					group.fromJson(groupsJson.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Colors are assigned by position, so the first server group gets parseColorAt(0)
				// whatever its id.
				int channelColor = AppUtils.parseColorAt(i);
				group.setColor(channelColor);
				channelGroups.add(group);

				i++;
				if (selector) break;
			}

			// Flipped once for each parse that yields at least one server group.
			ChannelsActivity.themeToggled = !ChannelsActivity.themeToggled;
		}

		ChannelGroup radioGroup = new ChannelGroup();
		radioGroup.setChannelId(5000);
		radioGroup.setName(AppUtils.radioLabel);
		radioGroup.setColor(-1);
		radioGroup.setAlias(AppUtils.radioLabel);
		channelGroups.add(radioGroup);

		// Copies in the all group get this single text color, while originals keep their group's
		// color.
		int sColor = Color.parseColor(encodedStrings[15]);

		// copy every channel of the regular groups into the "all" group
		int j = 0;
		while (j < channelGroups.size()) {
			ChannelGroup group = channelGroups.get(j);
			if (selector) break;
			// The favorites and radio groups fall through to the copy branch; only the all and
			// video-on-demand groups are skipped.
			if (group == null || group.getChannelId() == 5668) { //skip
			}
			else if (group.getChannelId() == 5670) { //skip
			}
			else {
				ArrayList<Channel> chans = group.getChannels();
				int k = 0;
				while (k < chans.size()) {
					Channel c = chans.get(k);
					// Icon URL, group name and group color are set on the original before copying
					// so the copy carries them; the copy's color is then overridden.
					c.formatIconUrl(iconUrlTemplate);
					c.setGroupName(group.getName());
					c.setTextColor(group.getColor());

					Channel channel = new Channel(c);
					channel.setTextColor(sColor);

					//Favorite
					chans.get(k).setFavorite(false);
					channel.setFavorite(false);

					// Favorite state comes from ChannelStore's TV list and is set on both the
					// original and the copy.
					if (ChannelStore.getInstance().hasChannel(channel.getNumber(), SourceType.TV)) {
						chans.get(k).setFavorite(true);
						channel.setFavorite(true);
					}

					allGroup.getChannels().add(channel);
					k++;
					if (selector) break;
				}
			}
			j++;
		}

		j = 0;
		ArrayList<Channel> channels = channelGroups.get(j).getChannels(); //allGroup
		// Sorting comes before the tag step, so tagged channels end up first in comparator order
		// and the rest follow: [A, T1, B, T2] becomes [T1, T2, A, B].
		Collections.sort(channels, new ChannelComparator(this));
		String explicitTag = AppUtils.trimAndStrip(ApiClient.getInstance().getTagValue());
		ArrayList<Channel> taggedChannels = new ArrayList<>();

		// channels matching the tag are moved to the front, keeping their order
		int i = 0;
		while (i < channels.size()) {
			Channel channel = channels.get(i);
			if (selector) break;
			if (channel.containsTag(explicitTag)) {
				channels.remove(i);
				taggedChannels.add(channel);
				// Stepping back after remove keeps i on the element that slid into the removed
				// slot.
				i--;
			}
			i++;
			if (selector) break;
		}
		channels.addAll(0, taggedChannels);
	}

	/**
	 * Returns the original channel objects of the server radio groups, not the all-group copies.
	 */
	public ArrayList<Channel> getRadioChannels()
	{
		boolean selector = ApiClient.busy;
		ArrayList<Channel> channels = new ArrayList<Channel>();
		int i = 1; // radioGroups[0] is the "all" group, which holds copies of the others
		while (i < radioGroups.size())
		{
			ArrayList<Channel> chans = radioGroups.get(i).getChannels();
			int j = 0;
			while (j < chans.size())
			{
				channels.add(chans.get(j));
				j++;
				if (selector) break;
			}
			i++;
			if (selector) break;
		}
		return channels;
	}

	public void applyVodSettings(JSONObject json) throws JSONException
	{
		if (json.has(encodedStrings[12]))
		{
			ChannelStore.getInstance().loadChannels(json.getString(encodedStrings[12]), SourceType.VOD);
		}
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	/**
	 * Same shape as parseChannelGroups for radio: the all group first, then the server groups,
	 * with their channels' icons formatted from radioIconUrlTemplate and copied into the all
	 * group; there is no sorting, coloring or favorite step.
	 */
	public void parseRadioGroups(JSONObject dataJson)
	{
		boolean selector = ApiClient.busy;
		radioGroups.clear();

		JSONObject labelsJson = null;
		try {
			if (dataJson.has(encodedStrings[14]))
			{
				labelsJson = dataJson.getJSONObject(encodedStrings[14]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			if (labelsJson != null && labelsJson.has(encodedStrings[13]))
			{
				radioIconUrlTemplate = labelsJson.getString(encodedStrings[13]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ChannelGroup group = new ChannelGroup();
		group.setChannelId(5668);
		group.setName(AppUtils.allGroupsLabel);
		radioGroups.add(group);

		JSONArray groupsJson = null;
		try {
			groupsJson = dataJson.getJSONArray(encodedStrings[0]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (groupsJson != null && groupsJson.length() > 0)
		{
			int i = 0;
			while (i < groupsJson.length())
			{
				group = new ChannelGroup();
				try {
					group.fromJson(groupsJson.getJSONObject(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				radioGroups.add(group);
				i++;
				if (selector) break;
			}
		}

		ChannelGroup mainGroup = radioGroups.get(0);
		int i = 0;
		while (i < radioGroups.size())
		{
			Channel channel;
			// Skipping the all group keeps the copy loop from iterating over the list it is
			// appending to.
			if (radioGroups.get(i).getChannelId() != 5668)
			{
				ArrayList<Channel> chans = radioGroups.get(i).getChannels();
				int j = 0;
				while (j < chans.size())
				{
					channel = chans.get(j);
					channel.formatIconUrl(radioIconUrlTemplate);
					mainGroup.getChannels().add(new Channel(channel));
					j++;
					if (selector) break;
				}
			}
			i++;
			if (selector) break;
		}
	}

	/**
	 * Returns the live list, which the next parseCurrentEpg clears.
	 */
	public ArrayList<Integer> getChannelIds()
	{
		return channelIds;
	}

	public String getPreviewUrl()
	{
		return previewUrl;
	}

	public ArrayList<Program> getPrograms()
	{
		return programs;
	}
	
	public ArrayList<Program> getFeaturedPrograms()
	{
		return featuredPrograms;
	}
	
	/**
	 * Lists channels of the groups other than video-on-demand, so a regular channel appears both
	 * as its all-group copy and as its original; it overwrites each listed channel's group name
	 * with the group it is read from, renaming copies to the all-groups label, and refreshes
	 * favorite flags from ChannelStore.
	 */
	public ArrayList<Channel> getAllChannels()
	{
		boolean selector = ApiClient.busy;
		ArrayList<Channel> channels = new ArrayList<Channel>();
		int i = 0;
		while (i < channelGroups.size())
		{
			if (channelGroups.get(i).getChannelId() == 5670)
			{
				i++;
				if (selector) break;
				continue;
			}
			ArrayList<Channel> chans = channelGroups.get(i).getChannels();
			int j = 0;
			while (j < chans.size())
			{
				Channel channel = chans.get(j);
				channel.setGroupName(channelGroups.get(i).getName());
				channel.setFavorite(false);
				if (ChannelStore.getInstance().hasChannel(channel.getNumber(), SourceType.TV))
				{
					channel.setFavorite(true);
				}
				
				channels.add(channel);
				j++;
				if (selector) break;
			}
			i++;
			if (selector) break;
		}
		return channels;
	}	
	
	public ArrayList<ChannelGroup> getChannelGroups()
	{
		return channelGroups;
	}

	/**
	 * Builds a fresh list led by a back entry (5671), followed by copy-constructed versions of the
	 * radio groups in their stored order.
	 */
	public ArrayList<ChannelGroup> getRadioGroups()
	{
		boolean selector = ApiClient.busy;
		ArrayList<ChannelGroup> groups = new ArrayList<ChannelGroup>();

		ChannelGroup backGroup = new ChannelGroup();
		backGroup.setChannelId(5671);
		backGroup.setName(AppUtils.backLabel);
		backGroup.setColor(-1);
		backGroup.setAlias(AppUtils.backLabel);

		groups.add(backGroup);

		for (ChannelGroup group: radioGroups)
		{
			group = new ChannelGroup(group);
			groups.add(group);
			if (selector) break;
		}
		return groups;
	}

	/**
	 * Returns the original channels of the server groups and the radio group, skipping the all,
	 * favorites and video-on-demand groups.
	 */
	public ArrayList<Channel> getOtherChannels()
	{
		boolean selector = ApiClient.busy;
		ArrayList<Channel> channels = new ArrayList<Channel>();
		int i = 0;
		while (i < channelGroups.size())
		{
			if (channelGroups.get(i).getChannelId() == 5668 || channelGroups.get(i).getChannelId() == 5669 || channelGroups.get(i).getChannelId() == 5670)
			{
				i++;
				if (selector) break;
				continue;
			}
			ArrayList<Channel> chans = channelGroups.get(i).getChannels();
			int j = 0;
			while (j < chans.size())
			{
				channels.add(chans.get(j));
				j++;
				if (selector) break;
			}
			i++;
			if (selector) break;
		}
		return channels;
	}	
	
	/**
	 * Maps channelIds to all-group channels in the same order through getChannelById, dropping
	 * numbers with no match; each lookup scans the group, so cost grows with ids times channels.
	 */
	public ArrayList<Channel> getCurrentEpgChannels()
	{
		boolean selector = ApiClient.busy;
		Channel channel;
		ArrayList<Channel> favorites = new ArrayList<Channel>();
		if (channelIds != null)
		{
			Iterator<Integer> idsIt = channelIds.iterator();
			while (idsIt.hasNext())
			{
				channel = getChannelById(idsIt.next());
				if (channel != null)
				{
					favorites.add(channel);
				}
				if (selector) break;
			}
		}
		return favorites;
	}

	public LoadState getLoadState()
	{
		return loadState;
	}

	/**
	 * Builds a fresh list: back (5671), video-on-demand favorites (6007), then one group per
	 * catalog item with the item's index as its id, so the result reflects the last parseFilters.
	 */
	public ArrayList<ChannelGroup> getVodGroups() {
		boolean selector = ApiClient.busy;
		ArrayList<ChannelGroup> groups = new ArrayList<>();
		ChannelGroup channelGroup = new ChannelGroup();
		channelGroup.setChannelId(5671);
		channelGroup.setName(AppUtils.backLabel);
		channelGroup.setColor(-1);
		channelGroup.setAlias(AppUtils.backLabel);
		groups.add(channelGroup);
		channelGroup = new ChannelGroup();
		channelGroup.setChannelId(6007);
		channelGroup.setName(AppUtils.vodFavoritesLabel);
		channelGroup.setColor(-1);
		channelGroup.setAlias(AppUtils.vodFavoritesLabel);
		groups.add(channelGroup);
		for (IdentifiedItem identifiedItem : catalog.getItems()) {
			channelGroup = new ChannelGroup();
			channelGroup.setChannelId(identifiedItem.getIndex());
			channelGroup.setName(identifiedItem.getLabel());
			channelGroup.setColor(-1);
			channelGroup.setAlias(identifiedItem.getLabel());
			groups.add(channelGroup);
			if (selector) {
				break;
			}
		}
		return groups;
	}

}
