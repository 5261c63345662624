/*
 * Models one TV channel: its current and next programme (titles, subtitles, start and end times)
 * plus display and user state such as icon, colour, sort order, favourite and tags. updateFromJson
 * fills it from a JSON object whose keys come from the strings table, and passes the current and
 * next EPG entries to applyJsonField. Each field is read in its own guarded step, so a missing or
 * mistyped key leaves only that field unchanged. The Parcel constructor and writeToParcel must
 * keep the same field order and types. Instances share the static revision counter and
 * ChannelsActivity.themeToggled.
 */
package com.media.PobedaTV.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.media.PobedaTV.ChannelsActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Channel implements Parcelable {
    /**
     * Android looks up this static field to rebuild Channel objects from a Parcel, and
     * ChannelCreator does the construction.
     */
    @Marker
    public static final Creator<Channel> CREATOR = new ChannelCreator();
    /**
     * Twenty entries built at class load. Index 0 is the icon placeholder used by formatIconUrl, 1
     * is the format pattern shared by formatWithNumber and formatSortOrder, and 2 is the regex
     * parseTags splits on. Index 19 is a value that makes applyJsonField skip a time field. The
     * rest are JSON keys.
     */
    private static final String[] strings = new String[]{
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars(""))};
    /**
     * Static counter shared by all instances. writeToParcel raises it while the theme flag is set.
     * A nonzero value makes the Parcel constructor flip that flag, and it cuts short tag copying,
     * parsing and matching.
     */
    public static int revision;
    private String category;
    private String name;
    private String nextSubtitle;
    private long startTime;
    private long nextStartTime;
    private String iconUrl;
    private boolean protectedChannel;
    private boolean favorite;
    private String groupName;
    private long lastWatched;
    /**
     * Wall-clock millis, stamped by the default constructor and by each updateFromJson call. The
     * copy constructor and the Parcel constructor carry it over instead.
     */
    private long lastUpdated;
    private long endTime;
    private ArrayList<String> tags;
    private String currentTitle;
    private String nextTitle;
    private int number;
    private String currentSubtitle;
    private long nextEndTime;
    private boolean visible;
    private int textColor;
    private int sortOrder;
    private boolean enabled;
    private String iconName;

    /**
     * Gives every field a value, so a fresh instance holds no nulls: empty strings, zero times,
     * number and sortOrder -1, visible true, enabled false and an empty tag list. lastUpdated is
     * stamped with the current time.
     */
    public Channel() {
        setNumber(-1);
        setName("");
        setCurrentTitle("");
        setNextTitle("");
        setCurrentSubtitle("");
        setNextSubtitle("");
        setStartTime(0);
        setNextStartTime(0);
        setEndTime(0);
        setNextEndTime(0);
        setVisible(true);
        setIconName("");
        setEnabled(false);
        // -16777216 is 0xFF000000, which is opaque black (Color.BLACK) as an Android ARGB int.
        this.textColor = -16777216;
        setSortOrder(-1);
        this.iconUrl = "";
        setProtected(false);
        setGroupName("");
        setFavorite(false);
        setLastWatched(0);
        setLastUpdated(System.currentTimeMillis());
        setCategory("");
        this.tags = new ArrayList<>();
    }

    @Marker
    public Channel(Parcel in) {
        int revision = Channel.revision;
        this.number = in.readInt();
        this.name = in.readString();
        this.currentTitle = in.readString();
        this.nextTitle = in.readString();
        this.currentSubtitle = in.readString();
        this.nextSubtitle = in.readString();
        this.startTime = in.readLong();
        this.nextStartTime = in.readLong();
        this.endTime = in.readLong();
        this.nextEndTime = in.readLong();
        this.iconName = in.readString();
        boolean favoriteFlag = true;
        this.visible = in.readByte() != (byte) 0;
        this.enabled = in.readByte() != (byte) 0;
        this.textColor = in.readInt();
        this.sortOrder = in.readInt();
        this.iconUrl = in.readString();
        this.protectedChannel = in.readByte() != (byte) 0;
        this.groupName = in.readString();
        if (in.readByte() == (byte) 0) {
            favoriteFlag = false;
        }
        this.favorite = favoriteFlag;
        this.lastWatched = in.readLong();
        this.lastUpdated = in.readLong();
        this.category = in.readString();
        // readStringList fills an existing list, so a non-null list must be created first.
        this.tags = new ArrayList<>();
        in.readStringList(this.tags);
        // While revision is nonzero, every unparcelled Channel flips
        // ChannelsActivity.themeToggled.
        if (revision != 0) {
            boolean toggled;
            if (ChannelsActivity.themeToggled) {
                toggled = false;
            } else {
                toggled = true;
            }
            ChannelsActivity.themeToggled = toggled;
        }
    }

    /**
     * Copies every field from channel. Tags go into a new list, so later edits to one channel's
     * tags leave the other's alone. channel must be non-null.
     */
    public Channel(Channel channel) {
        int revision = Channel.revision;
        setNumber(channel.getNumber());
        setName(channel.getName());
        setCurrentTitle(channel.getCurrentTitle());
        setNextTitle(channel.getNextTitle());
        setVisible(channel.isVisible());
        setIconName(channel.getIconName());
        setStartTime(channel.getStartTime());
        setEndTime(channel.getEndTime());
        setNextStartTime(channel.getNextStartTime());
        setNextEndTime(channel.getNextEndTime());
        setEnabled(channel.isEnabled());
        setTextColor(channel.getTextColor());
        setSortOrder(channel.getSortOrder());
        this.iconUrl = channel.getIconUrl();
        setCurrentSubtitle(channel.getCurrentSubtitle());
        setNextSubtitle(channel.getNextSubtitle());
        setProtected(channel.isProtected());
        setGroupName(channel.getGroupName());
        setFavorite(channel.isFavorite());
        setLastWatched(channel.getLastWatched());
        // Copied from the source rather than stamped, so the copy keeps the source's update time.
        this.lastUpdated = channel.lastUpdated;
        setCategory(channel.getCategory());
        this.tags = new ArrayList<>();
        if (channel.getTags() != null) {
            Iterator<String> it = channel.getTags().iterator();
            while (it.hasNext()) {
                this.tags.add(it.next());
                if (revision != 0) {
                    return;
                }
            }
        }
    }

    /**
     * Writes one EPG entry into the current slot when current is true, otherwise into the next
     * slot. A null obj does nothing. Title, subtitle, start and end each sit in their own try, so
     * a bad value only logs a stack trace. Start and end are read as int and widened to long.
     */
    private void applyJsonField(JSONObject obj, boolean current) {
        int revision = Channel.revision;
        if (obj != null) {
            try {
                if (obj.has(strings[16])) {
                    if (current) {
                        setCurrentTitle(obj.getString(strings[16]));
                        if (revision != 0) {
                            setNextTitle(obj.getString(strings[16]));
                        }
                    } else {
                        setNextTitle(obj.getString(strings[16]));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (obj.has(strings[18])) {
                    if (current) {
                        setCurrentSubtitle(obj.getString(strings[18]));
                        if (revision != 0) {
                            setNextSubtitle(obj.getString(strings[18]));
                        }
                    } else {
                        setNextSubtitle(obj.getString(strings[18]));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The value's string form is checked against strings[19] before getInt. A value
                // equal to it keeps the old startTime, and a non-numeric value throws from getInt
                // and is logged.
                if (obj.has(strings[17]) && !obj.getString(strings[17]).equals(strings[19])) {
                    if (current) {
                        setStartTime((long) obj.getInt(strings[17]));
                        if (revision != 0) {
                            setNextStartTime(obj.getInt(strings[17]));
                        }
                    } else {
                        setNextStartTime(obj.getInt(strings[17]));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Returning early when the key is absent skips nothing, because end time is the
                // last field handled.
                if (!obj.has(strings[15])) {
                    return;
                }
                if (!obj.getString(strings[15]).equals(strings[19])) {
                    if (current) {
                        setEndTime((long) obj.getInt(strings[15]));
                        if (revision != 0) {
                            setNextEndTime((long) obj.getInt(strings[15]));
                            return;
                        }
                        return;
                    }
                    setNextEndTime((long) obj.getInt(strings[15]));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits on the regex in strings[2] and appends the pieces to the existing tags, so repeated
     * updates add to the list rather than replace it. When the input holds only separator matches,
     * split yields no pieces and the raw string is stored as a single tag.
     */
    private void parseTags(String strTags) {
        int revision = Channel.revision;
        String[] tags = strTags.split(strings[2]);
        if (tags.length != 0) {
            int length = tags.length;
            int i = 0;
            while (i < length) {
                this.tags.add(tags[i]);
                i++;
                if (revision != 0) {
                    return;
                }
            }
            return;
        }
        this.tags.add(strTags);
    }

    // Reverses the XOR masking of an obfuscated string constant
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 63;
                    break;
                case 1:
                    mask = 97;
                    break;
                case 2:
                    mask = 102;
                    break;
                case 3:
                    mask = 40;
                    break;
                default:
                    mask = 42;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * A one-char literal is first XORed with '*', which is 42.
     */
    private static char[] toChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1)
            chars[0] = (char) (chars[0] ^ '*');
        return chars;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stamps lastUpdated first, even when obj is null. Each top-level key (number, name, icon,
     * enabled, protected, sort order, category, tags) is read in its own try, so a bad one is
     * logged and skipped. The EPG object, when present, supplies lastWatched and then the current
     * and next entries.
     */
    public void updateFromJson(JSONObject obj) {
        JSONObject nextObject = null;
        this.lastUpdated = System.currentTimeMillis();
        if (obj != null) {
            try {
                if (obj.has(strings[14])) {
                    setNumber(obj.getInt(strings[14]));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (obj.has(strings[8])) {
                    setName(obj.getString(strings[8]));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (obj.has(strings[5])) {
                    setIconName(obj.getString(strings[5]));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (obj.has(strings[11])) {
                    // Only the value 1 enables; 0 or 2 both disable. A non-numeric value throws,
                    // is logged, and leaves enabled as it was.
                    setEnabled(obj.getLong(strings[11]) == 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (obj.has(strings[3])) {
                    setProtected(obj.getLong(strings[3]) == 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject epgObject = null;
            if (obj.has(strings[7])) {
                try {
                    epgObject = obj.getJSONObject(strings[7]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                if (obj.has(strings[9])) {
                    setSortOrder(obj.getInt(strings[9]));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (obj.has(strings[13])) {
                    setCategory(obj.getString(strings[13]));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (obj.has(strings[6])) {
                    parseTags(obj.getString(strings[6]));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (epgObject != null) {
                try {
                    if (epgObject.has(strings[12])) {
                        setLastWatched(epgObject.getLong(strings[12]));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject currentObject = null;
                try {
                    // Read without a has() check. If the entry is missing, the stack trace is
                    // logged and null goes on, so applyJsonField leaves that half untouched.
                    currentObject = epgObject.getJSONObject(strings[4]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                applyJsonField(currentObject, true);
                try {
                    nextObject = epgObject.getJSONObject(strings[10]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                applyJsonField(nextObject, false);
            }
        }
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public long getEndTime() {
        return this.endTime;
    }

    /**
     * Fills the strings[1] pattern with the given number as text, followed by the name.
     */
    public String formatWithNumber(int number) {
        return String.format(strings[1], Integer.toString(number), getName());
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCurrentSubtitle(String currentSubtitle) {
        this.currentSubtitle = currentSubtitle;
    }

    public void setProtected(boolean protectedChannel) {
        this.protectedChannel = protectedChannel;
    }

    public String getCurrentTitle() {
        return this.currentTitle;
    }

    public void setNumber(int channelId) {
        this.number = channelId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setNextEndTime(long nextEndTime) {
        this.nextEndTime = nextEndTime;
    }

    /**
     * Scans with equals and stops at the first match. tag may be null and simply never matches,
     * but every stored tag must be non-null.
     */
    public boolean containsTag(String tag) {
        int revision = Channel.revision;
        for (String current : this.tags) {
            boolean matches = current.equals(tag);
            if (revision != 0) {
                return matches;
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Marker
    public int describeContents() {
        return 0;
    }

    public String getCurrentSubtitle() {
        return this.currentSubtitle;
    }

    public void setLastWatched(long miliseconds) {
        this.lastWatched = miliseconds;
    }

    public void setNextSubtitle(String nextSubtitle) {
        this.nextSubtitle = nextSubtitle;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setNextStartTime(long nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public long getNextEndTime() {
        return this.nextEndTime;
    }

    public void setNextTitle(String nextTitle) {
        this.nextTitle = nextTitle;
    }

    public long getLastWatched() {
        return this.lastWatched;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getLastUpdated() {
        return this.lastUpdated;
    }

    /**
     * Replaces every literal occurrence of the strings[0] placeholder in template with iconName
     * and stores the result. A template without the placeholder is stored unchanged.
     */
    public void formatIconUrl(String template) {
        this.iconUrl = template.replace(strings[0], this.iconName);
    }

    public String getCategory() {
        return this.category;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * True only when groupName is non-empty, number is -1 and name is empty. For example, a
     * default-constructed Channel given only a group name returns true, and setting its number to
     * 5 makes it false.
     */
    public boolean isPlayable() {
        return !this.groupName.equals("")
                && this.number == -1
                && this.name.equals("");
    }

    public int getTextColor() {
        return this.textColor;
    }

    public int getNumber() {
        return this.number;
    }

    public boolean isProtected() {
        return this.protectedChannel;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getNextSubtitle() {
        return this.nextSubtitle;
    }

    /**
     * Same pattern as formatWithNumber, but it uses the sort order, so the default of -1 appears
     * as "-1".
     */
    public String formatSortOrder() {
        return String.format(strings[1], Long.toString((long) getSortOrder()), getName());
    }

    public String getNextTitle() {
        return this.nextTitle;
    }

    public ArrayList<String> getTags() {
        return this.tags;
    }

    public String getIconName() {
        return this.iconName;
    }

    @Override
    @Marker
    public void writeToParcel(Parcel dest, int flags) {
        int favoriteByte = 1;
        int revision = Channel.revision;
        dest.writeInt(this.number);
        dest.writeString(this.name);
        dest.writeString(this.currentTitle);
        dest.writeString(this.nextTitle);
        dest.writeString(this.currentSubtitle);
        dest.writeString(this.nextSubtitle);
        dest.writeLong(this.startTime);
        dest.writeLong(this.nextStartTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.nextEndTime);
        dest.writeString(this.iconName);
        // Each boolean is written as a single byte, 1 or 0, to match the nonzero test on the read
        // side.
        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeInt(this.textColor);
        dest.writeInt(this.sortOrder);
        dest.writeString(this.iconUrl);
        dest.writeByte((byte) (this.protectedChannel ? 1 : 0));
        dest.writeString(this.groupName);
        if (!this.favorite) {
            favoriteByte = 0;
        }
        dest.writeByte((byte) favoriteByte);
        dest.writeLong(this.lastWatched);
        dest.writeLong(this.lastUpdated);
        dest.writeString(this.category);
        // The tag list goes last, matching its position in the Parcel constructor.
        dest.writeStringList(this.tags);
        // Raises the shared revision counter whenever a Channel is parcelled while the theme flag
        // is set.
        if (ChannelsActivity.themeToggled) {
            revision++;
            Channel.revision = revision;
        }
    }

    public long getNextStartTime() {
        return this.nextStartTime;
    }

    public String getName() {
        return this.name;
    }
}
