package com.media.PobedaTV.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.media.PobedaTV.ChannelsActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Channel implements Parcelable {
    @Marker
    public static final Creator<Channel> CREATOR = new ChannelCreator();
    private static final String[] strings = new String[]{
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars(""))};
    public static int revision;
    private String category;
    private String description;
    private String epgUrl;
    private long startTime;
    private long offset;
    private String iconUrl;
    private boolean protectedChannel;
    private boolean favorite;
    private String groupName;
    private long lastWatched;
    private long lastUpdated;
    private long archiveStart;
    private ArrayList<String> tags;
    private String logo;
    private String poster;
    private int number;
    private String streamUrl;
    private long duration;
    private boolean visible;
    private int textColor;
    private int sortOrder;
    private boolean enabled;
    private String iconName;

    public Channel() {
        setNumber(-1);
        setDescription("");
        setLogo("");
        setPoster("");
        setStreamUrl("");
        setEpgUrl("");
        setStartTime(0);
        setOffset(0);
        setArchiveStart(0);
        setDuration(0);
        setVisible(true);
        setIconName("");
        setEnabled(false);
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
        this.description = in.readString();
        this.logo = in.readString();
        this.poster = in.readString();
        this.streamUrl = in.readString();
        this.epgUrl = in.readString();
        this.startTime = in.readLong();
        this.offset = in.readLong();
        this.archiveStart = in.readLong();
        this.duration = in.readLong();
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
        this.tags = new ArrayList<>();
        in.readStringList(this.tags);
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

    public Channel(Channel channel) {
        int revision = Channel.revision;
        setNumber(channel.getNumber());
        setDescription(channel.getDescription());
        setLogo(channel.getLogo());
        setPoster(channel.getPoster());
        setVisible(channel.isVisible());
        setIconName(channel.getIconName());
        setStartTime(channel.getStartTime());
        setArchiveStart(channel.getArchiveStart());
        setOffset(channel.getOffset());
        setDuration(channel.getDuration());
        setEnabled(channel.isEnabled());
        setTextColor(channel.getTextColor());
        setSortOrder(channel.getSortOrder());
        this.iconUrl = channel.getIconUrl();
        setStreamUrl(channel.getStreamUrl());
        setEpgUrl(channel.getEpgUrl());
        setProtected(channel.isProtected());
        setGroupName(channel.getGroupName());
        setFavorite(channel.isFavorite());
        setLastWatched(channel.getLastWatched());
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

    private void applyJsonField(JSONObject obj, boolean includePoster) {
        int revision = Channel.revision;
        if (obj != null) {
            try {
                if (obj.has(strings[16])) {
                    if (includePoster) {
                        setLogo(obj.getString(strings[16]));
                        if (revision != 0) {
                            setPoster(obj.getString(strings[16]));
                        }
                    } else {
                        setPoster(obj.getString(strings[16]));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (obj.has(strings[18])) {
                    if (includePoster) {
                        setStreamUrl(obj.getString(strings[18]));
                        if (revision != 0) {
                            setEpgUrl(obj.getString(strings[18]));
                        }
                    } else {
                        setEpgUrl(obj.getString(strings[18]));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (obj.has(strings[17]) && !obj.getString(strings[17]).equals(strings[19])) {
                    if (includePoster) {
                        setStartTime((long) obj.getInt(strings[17]));
                        if (revision != 0) {
                            setOffset(obj.getInt(strings[17]));
                        }
                    } else {
                        setOffset(obj.getInt(strings[17]));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (!obj.has(strings[15])) {
                    return;
                }
                if (!obj.getString(strings[15]).equals(strings[19])) {
                    if (includePoster) {
                        setArchiveStart((long) obj.getInt(strings[15]));
                        if (revision != 0) {
                            setDuration((long) obj.getInt(strings[15]));
                            return;
                        }
                        return;
                    }
                    setDuration((long) obj.getInt(strings[15]));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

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

    public void setDescription(String description) {
        this.description = description;
    }

    public void updateFromJson(JSONObject obj) {
        JSONObject xmlTvObject = null;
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
                    setDescription(obj.getString(strings[8]));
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
            JSONObject vodObject = null;
            if (obj.has(strings[7])) {
                try {
                    vodObject = obj.getJSONObject(strings[7]);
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
            if (vodObject != null) {
                try {
                    if (vodObject.has(strings[12])) {
                        setLastWatched(vodObject.getLong(strings[12]));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject tvObject = null;
                try {
                    tvObject = vodObject.getJSONObject(strings[4]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                applyJsonField(tvObject, true);
                try {
                    xmlTvObject = vodObject.getJSONObject(strings[10]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                applyJsonField(xmlTvObject, false);
            }
        }
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public long getArchiveStart() {
        return this.archiveStart;
    }

    public String formatWithNumber(int number) {
        return String.format(strings[1], Integer.toString(number), getDescription());
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setProtected(boolean protectedChannel) {
        this.protectedChannel = protectedChannel;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setNumber(int channelId) {
        this.number = channelId;
    }

    public void setArchiveStart(long archiveStart) {
        this.archiveStart = archiveStart;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean containsTag(String tag) {
        int revision = Channel.revision;
        boolean eq = false;
        for (String current : this.tags) {
            boolean hasAlias = current.equals(tag);
            if (revision != 0) {
                return hasAlias;
            }
            if (hasAlias) {
                return true;
            }
        }
        return eq;
    }

    @Override
    @Marker
    public int describeContents() {
        return 0;
    }

    public String getStreamUrl() {
        return this.streamUrl;
    }

    public void setLastWatched(long miliseconds) {
        this.lastWatched = miliseconds;
    }

    public void setEpgUrl(String epgUrl) {
        this.epgUrl = epgUrl;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setPoster(String poster) {
        this.poster = poster;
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

    public void formatIconUrl(String template) {
        this.iconUrl = template.replace(strings[0], this.iconName);
    }

    public String getCategory() {
        return this.category;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isPlayable() {
        return !this.groupName.equals("")
                && this.number == -1
                && this.description.equals("");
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

    public String getEpgUrl() {
        return this.epgUrl;
    }

    public String formatSortOrder() {
        return String.format(strings[1], Long.toString((long) getSortOrder()), getDescription());
    }

    public String getPoster() {
        return this.poster;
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
        dest.writeString(this.description);
        dest.writeString(this.logo);
        dest.writeString(this.poster);
        dest.writeString(this.streamUrl);
        dest.writeString(this.epgUrl);
        dest.writeLong(this.startTime);
        dest.writeLong(this.offset);
        dest.writeLong(this.archiveStart);
        dest.writeLong(this.duration);
        dest.writeString(this.iconName);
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
        dest.writeStringList(this.tags);
        if (ChannelsActivity.themeToggled) {
            revision++;
            Channel.revision = revision;
        }
    }

    public long getOffset() {
        return this.offset;
    }

    public String getDescription() {
        return this.description;
    }
}
