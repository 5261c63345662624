/*
 * Singleton client for a TV, radio and video-on-demand service. It builds each request URL from a
 * table of format strings decoded once at class load, and sends it as an ApiRequest tagged with a
 * LoadState and the shared cookie store. Replies come back through handleResponse, which routes
 * them into ChannelData or ChannelDetails and then reports ChannelData to the registered
 * ApiListener. sessionId starts empty and is filled only by parseSession, so URLs built before a
 * session reply carry an empty session id. Setting methods update the local config before sending,
 * and the static busy flag read at entry changes how many branches several methods run.
 */
package com.media.PobedaTV.rest;

import android.content.Context;
import android.text.TextUtils;

import com.media.PobedaTV.ChannelsActivity;
import com.media.PobedaTV.R;
import com.media.PobedaTV.AppUtils;
import com.media.PobedaTV.ChannelStore;
import com.media.PobedaTV.LoadState;
import com.media.PobedaTV.SourceType;
import com.media.PobedaTV.base.Channel;
import com.media.PobedaTV.base.ChannelDetails;
import com.media.PobedaTV.base.ChannelGroup;
import com.media.PobedaTV.base.IdentifiedItem;
import com.media.PobedaTV.base.StreamInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.apache.http.client.CookieStore;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

	/**
	 * Shared by every caller. It is read once at the start of handleResponse, the request builders
	 * and the list getters. When true, labelled blocks and switch cases run past the point where
	 * they would otherwise stop.
	 */
	public static boolean busy;
	/**
	 * Every URL format, JSON key and charset name used below is taken from this table by index. It
	 * must be declared above instance: static fields initialise in source order, and the
	 * constructor reads strings[0] through clientId.
	 */
	private static final String strings[] = {
			decode(toChars("")),	/*0*/
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),	/*10*/
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),	/*20*/
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),	/*30*/
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),	/*40*/
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),	/*50*/
			decode(toChars("")),
	};
	/**
	 * Created eagerly during class loading, after strings is filled, so getInstance normally
	 * returns this object without building a new one.
	 */
	private static ApiClient instance = new ApiClient();
	/**
	 * Sent with almost every request and also returned by getApiVersion.
	 */
	private final String clientId = strings[0];		// Идентификатор клиента
	private String username = "";
	private String password = "";
	private String sessionId = "";
	private ChannelDetails settings = new ChannelDetails();
	private String parentCode = "";		// Родительский код
	/**
	 * Only changed through setRequestId; getEncodedId turns the current value into text.
	 */
	private int requestId = 0;
	/**
	 * Replaced by the request's store on every handled reply, including a null one. A null value
	 * here is what isLoggedIn reports as logged out.
	 */
	private CookieStore cookieStore = null;
	private String streamServer = "";

	private int timeshift = 0;
	private String lastUrl = "";
	private String radioUrl = "";
	private Context context = null;
	private ApiListener callback = null;

	/**
	 * One holder is reused for every reply, so listeners always receive the same object,
	 * overwritten by the latest response.
	 */
	private ChannelData dataHolder = new ChannelData();
	private ArrayList<ChannelGroup> channels = new ArrayList<ChannelGroup>();
	private ArrayList<ChannelGroup> radioGroups = new ArrayList<ChannelGroup>();

	ApiClient() {

	}

	private void parseSession(JSONObject response) {
		// The session key is optional; a reply without it keeps the previous sessionId. The same
		// reply is then also passed to the settings parser.
		try {
			if (response.has(strings[20]))
				this.sessionId = response.getString(strings[20]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		settings.parseJson(response);
	}

	// Инстанс
	public static synchronized ApiClient getInstance() {
		// Synchronised so that two threads cannot both see null and create separate clients.
		if (instance == null)
			instance = new ApiClient();
		return instance;
	}

	// Параметры аутентификации
	private String buildAuthParams() {
		// Authentication fragment for the video endpoints. It embeds the current sessionId, so it
		// must be rebuilt after every login rather than cached.
		return String.format(strings[16], this.sessionId);
	}

	// Дешифровать строки
	private static String decode(char[] chars) {
		// XOR-decodes the array in place, with the key chosen by position modulo 5. For example,
		// index 7 gives 7 % 5 = 2, so that char is XORed with 51. The result is interned so that
		// equal decoded strings share one instance.
		final int length = chars.length;
		for (int i = 0; length > i; i++) {
			switch (i % 5) {
				case 0: {
					chars[i] = (char) (116 ^ chars[i]);
				} break;
				case 1: {
					chars[i] = (char) (107 ^ chars[i]);
				} break;
				case 2: {
					chars[i] = (char) (51  ^ chars[i]);
				} break;
				case 3: {
					chars[i] = (char) (1   ^ chars[i]);
				} break;
				default: {
					chars[i] = (char) (15  ^ chars[i]);
				} break;
			}
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String text){
		char[] chars = text.toCharArray();
		int length = chars.length;
		// A one-char input is XORed with 15 here and again at position 0 in decode, because decode
		// uses 116 for index 0, not 15. Longer inputs are passed through unchanged.
		if (length == 1)
			chars[0] ^= 15;
		return chars;
	}

	// Закодированный идентификатор запроса
	public String getEncodedId(){
		// AppUtils does the encoding; this method only supplies the requestId last set by
		// setRequestId.
		return AppUtils.encodeId(this.requestId);
	}

	// Запрос ссылки на поток
	public String requestStreamUrl(int channelId, long utcTime, boolean encoded, String parentCode) {
		// When encoded is true the plain URL is discarded and rebuilt from a second format that
		// also carries the caller's parentCode.
		String url = String.format(strings[44], this.getBaseUrl(), this.clientId, this.sessionId, channelId, utcTime);
		if (encoded) {
			url = String.format(strings[36], this.getBaseUrl(), this.clientId, this.sessionId, channelId, utcTime, parentCode);
		}
		ApiRequest request = new ApiRequest(this, LoadState.URL, url);
		request.execute(this.cookieStore);
		return lastUrl;
	}

	// Запрос ссылки на поток
	public String requestPlayUrl(int channelId, boolean encoded, String parentCode) {
		// Same choice as requestStreamUrl, but without a time argument. With encoded set,
		// parentCode is appended through strings[3], the format requestStreamUrlWithKey also uses.
		String url = String.format(strings[4], this.getBaseUrl(), this.clientId, this.sessionId, channelId);
		if (encoded) {
			url = String.format(strings[3], this.getBaseUrl(), this.clientId, this.sessionId, channelId, parentCode);
		}
		ApiRequest request = new ApiRequest(this, LoadState.URL, url);
		request.execute(this.cookieStore);
		return lastUrl;
	}

	// Обработка полученного результата
	public JSONObject handleResponse(ApiRequest request, JSONObject response) throws InterruptedException, JSONException {
		// busy is copied once, so the whole switch below sees one value even if another thread
		// flips the flag mid-way.
		final boolean auxiliary = busy;
		// Taken before the null check, so even a failed request updates the stored cookies, and
		// with them isLoggedIn.
		cookieStore = request.getCookieStore();
		if (response == null) {
			// A null reply is still reported, with null data instead of the holder; listeners must
			// accept that.
			callback.onResponse(null);
			return null;
		}
		LoadState loadState = request.getLoadState();
		// Replies that carry the strings[31] object skip the parsers entirely and only fill the
		// enabled flag, category and subtitle below.
		if (!response.has(strings[31])) {
			// RequestTypeMap maps each LoadState ordinal to a case number here. With auxiliary
			// false each case stops after its own parser; with it true control continues through
			// every later case down to applyVodSettings.
			switch (RequestTypeMap.SWITCH_MAP[loadState.ordinal()]) {
				case 1: {
					parseSession(response);
					if (!auxiliary) break;
				}
				case 2: {
					// Clearing the cookies here makes isLoggedIn return false after this kind of
					// reply.
					this.cookieStore = null;
					if (!auxiliary) break;
				}
				case 3: {
					if (!auxiliary) break;
				}
				case 4:
				case 5:
				case 6: {
					dataHolder.parseChannelGroups(response);
					if (!auxiliary) break;
				}
				case 7:
				case 8: {
					dataHolder.parseRadioGroups(response);
					if (!auxiliary) break;
				}
				case 9: {
					dataHolder.parsePreviewUrl(response);
					if (!auxiliary) break;
				}
				case 10: {
					dataHolder.parseCoverUrl(response);
					if (!auxiliary) break;
				}
				case 11: {
					dataHolder.parsePrograms(response);
					if (!auxiliary) break;
				}
				case 12: {
					dataHolder.parseCurrentEpg(response);
					if (!auxiliary) break;
				}
				case 13: {
					settings.parseJson(response);
					if (!auxiliary) break;
				}
				case 14: {
					dataHolder.applyTvSettings(response);
					if (!auxiliary) break;
				}
				case 15: {
					dataHolder.parseFilters(response);
					if (!auxiliary) break;
				}
				case 16: {
					dataHolder.parseVideos(response);
					if (!auxiliary) break;
				}
				case 17: {
					dataHolder.parseClips(response);
					if (!auxiliary) break;
				}
				case 18: {
					dataHolder.parseImageUrl(response);
					if (!auxiliary) break;
				}
				case 19: {
					if (!auxiliary) break;
				}
				case 20:
				case 21: {
					dataHolder.applyVodSettings(response);
					break;
				}
			}
		}
		// Reset on every reply, so category and subtitle from an earlier package reply never stay
		// on the holder.
		dataHolder.setEnabled(response.has(strings[31]));
		dataHolder.setCategory("");
		dataHolder.setSubtitle("");
		if (response.has(strings[31])) {
			JSONObject package_JSON = response.getJSONObject(strings[31]);
			if (package_JSON != null) {
				if (package_JSON.has(strings[33]))
					dataHolder.setCategory(package_JSON.getString(strings[33]));
			}
			if (package_JSON.has(strings[32]))
				dataHolder.setSubtitle(package_JSON.getString(strings[32]));
		}
		// The load state is set last, just before the callback, so the listener can tell which
		// request this data answers.
		dataHolder.setLoadState(loadState);
		// callback is not null-checked; setCallback must be called before any reply is handled.
		callback.onResponse(dataHolder);
		return null;
	}

	// Аутентификация
	public void requestLogin() {
		// Neither raw credential is sent. The server gets the digest of the concatenated hex
		// digests of the username and the password, and is sent with no cookies so the login
		// starts a fresh session.
		final String password = AppUtils.digestToHexString( AppUtils.digestToHexString(this.username) + AppUtils.digestToHexString(this.password) );
		String url = String.format(strings[2], this.getBaseUrl(), this.clientId, this.username, password);
		ApiRequest request = new ApiRequest(this, LoadState.LOGIN, url);
		request.execute((CookieStore)null);
	}

	protected void setTimeshift(int timeshift) {
		this.timeshift = timeshift;
	}

	// Запрос фильмов по жанру
	public void requestVodMovies(int categoryId, int pageNumber) {
		final boolean busy = ApiClient.busy;
		String cat = "";
		// These two ids are replaced by the index of the first catalog item when the catalog is
		// not empty. For example, -1 with a catalog whose first index is 42 requests category 42.
		if (categoryId == 5670 || categoryId == -1)
			if (this.dataHolder.getCatalog().getItems().size() > 0)
				categoryId = ((IdentifiedItem) this.dataHolder.getCatalog().getItems().get(0)).getIndex();
		// -1 means no page was given, so the first page is requested.
		if (pageNumber == -1)
			pageNumber = 1;
		String url = String.format(strings[12], this.getBaseUrl(), this.clientId, this.buildAuthParams(), pageNumber);
		// Labelled block that picks the category filter. With busy false, the first matching
		// branch leaves the block, so exactly one filter is appended.
		build: {
			if (categoryId == 5672) {
				String search = "";
				try {
					// Calendar field 1 is YEAR, so this filters on the year before the current
					// one. For example, year Y becomes Y - 1 before formatting and URL encoding
					// with the charset in strings[10].
					search = URLEncoder.encode(String.format(strings[13], Integer.valueOf(Calendar.getInstance().get(1) - 1)), strings[10]);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				cat = cat + String.format(strings[11], search);
				if (!busy) break build;
			}
			if (categoryId == 6007) {
				// Favourites use a separate endpoint, so no genre request is sent for this id.
				this.requestVodFavorites();
				return;
			}
			if (categoryId == 6008) {
				String searchType = ChannelStore.getInstance().getChannelIds(SourceType.VOD);
				if (searchType.length() == 0) {
					// With no stored VOD favourites, the fallback strings[14] is used so the
					// filter is never empty.
					searchType = strings[14];
				}
				cat = cat + String.format(strings[9], searchType);
				if (!busy) break build;
			}
			cat = cat + String.format(strings[8], categoryId);
		}
		url = url + cat;
		ApiRequest request = new ApiRequest(this, LoadState.VOD_MOVIES_GENRE, url);
		request.execute(this.cookieStore);
	}

	// Поиск видео
	public void requestVodSearch(int categoryId, int pageNumber, String query) {
		final boolean busy = ApiClient.busy;
		String cat = "";
		build: {
			// Text search always asks for 50 items per page. The page parameter is added only when
			// a page was given.
			if (categoryId == 6003) {
				String encodedQuery = "";
				try {
					encodedQuery = URLEncoder.encode(query, strings[10]);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				cat = cat + String.format(strings[49], 50);
				cat = cat + String.format(strings[48], encodedQuery);
				if (pageNumber != -1)
					cat = cat + String.format(strings[50], pageNumber);
				if (!busy) break build;
			}
			// Outside text search, a missing page means nothing is requested and no callback
			// follows.
			if (pageNumber == -1) {
				return;
			}
			cat = cat + String.format(strings[49], 50);
			cat = cat + String.format(strings[50], pageNumber);
			if (categoryId == 5672) {
				String search = "";
				try {
					search = URLEncoder.encode(String.format(strings[13], Integer.valueOf(Calendar.getInstance().get(1) - 1)), strings[10]);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				cat = cat + String.format(strings[11], search);
				if (!busy) break build;
			}
			if (categoryId == 6007) {
				requestVodFavorites();
				return;
			}
			if (categoryId == 6008) {
				String searchType = ChannelStore.getInstance().getChannelIds(SourceType.VOD);
				if (searchType.length() == 0) {
					searchType = strings[14];
				}
				cat = cat + String.format(strings[9], searchType);
				if (!busy) break build;
			}
			cat = cat + String.format(strings[8], categoryId);
		}
		// Unlike requestVodMovies, the whole filter string is passed into the format rather than
		// appended after it.
		String url = String.format(strings[51], this.getBaseUrl(), this.clientId, this.buildAuthParams(), cat);
		ApiRequest request = new ApiRequest(this, LoadState.VOD_MOVIES_GENRE, url);
		request.execute(this.cookieStore);
	}

	// Запрос телепрограммы для канала
	public void requestEpg(int channelId, long utcTime) {
		boolean wasBusy = busy;
		new Date(utcTime * 1000);
		final SimpleDateFormat format = new SimpleDateFormat(strings[43]);
		TimeZone.getDefault();
		final String zone = strings[41];
		format.setTimeZone(TimeZone.getTimeZone(zone));
		// toDayStartDate yields a Date whose milliseconds are divided by 1000, so the server gets
		// the start of that day in seconds rather than the exact utcTime.
		String url = String.format(strings[42], this.getBaseUrl(), this.clientId, this.sessionId, channelId, AppUtils.toDayStartDate(utcTime).getTime() / 1000, 24);
		ApiRequest request = new ApiRequest(this, LoadState.EPG, url);
		request.execute(this.cookieStore);
		if (ChannelsActivity.themeToggled)
			busy = !wasBusy;
	}

	// Запрос потока для VOD
	public void requestVodFilm(int channelID, String filmUrl) {
		// An empty filmUrl keeps the short format; any other value selects strings[46], which
		// carries it. filmUrl must not be null, since equals is called on it.
		String url = String.format(strings[45], this.getBaseUrl(), this.clientId, channelID, this.sessionId);
		if (!filmUrl.equals("")) {
			url = String.format(strings[46], this.getBaseUrl(), this.clientId, channelID, this.sessionId, filmUrl);
		}
		ApiRequest request = new ApiRequest(this, LoadState.VOD_FILM_URL, url);
		request.execute(this.cookieStore);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	// Callback
	public void setCallback(ApiListener callback) {
		this.callback = callback;
	}

	// Установить таймзону
	public void setTimezone(String url) {
		// The local config changes before the server answers, so readers see the new timezone even
		// if the request fails.
		this.settings.getConfig().setTimeZone(url);
		url = String.format(strings[35], this.getBaseUrl(), this.clientId, url);
		ApiRequest request = new ApiRequest(this, LoadState.SETTINGS_SET_TIMEZONE, url);
		request.execute(this.cookieStore);
	}

	// Установка нескольких настроек одним запросом
	public void setMultipleSettings(String timeZone, String startHour, String interval) {
		// All three values are required. If any is null nothing is stored or sent, and no callback
		// follows.
		if (timeZone != null && startHour != null && interval != null) {
			this.settings.getConfig().setTimeZone(timeZone);
			this.settings.getConfig().setStartHour(startHour);
			this.settings.getConfig().setInterval(interval);
			// strings[39] is repeated before each setting in the single combined URL.
			String query = String.format(strings[40], this.getBaseUrl(), this.clientId, strings[39], strings[39], timeZone, strings[39], startHour, strings[39], interval);
			ApiRequest request = new ApiRequest(this, LoadState.SETTINGS_SET_MULTIPLE, query);
			request.execute(this.cookieStore);
		}
	}

	// Запрос текущей телепрограммы
	public void requestCurrentEpg(ArrayList<Integer> channelIds) {
		// For example, ids 1, 5 and 9 become "1,5,9". An empty list sends an empty id value.
		final String ids = TextUtils.join(",", channelIds);
		final String url = String.format(strings[23], this.getBaseUrl(), this.clientId, this.sessionId, ids);
		ApiRequest request = new ApiRequest(this, LoadState.EPG_CURRENT, url);
		request.execute(this.cookieStore);
	}

	// Загрузка списка каналов
	public void requestUpdateChannels(boolean reload) {
		// Without reload no request is made, and the listener immediately gets the current holder
		// marked UPDATE_CHANNEL_LIST. With reload the method normally returns and the result
		// arrives through handleResponse.
		if (reload) {
			String url = String.format(strings[6], this.getBaseUrl(), this.clientId, this.sessionId, this.settings.getConfig().getChannelListType());
			ApiRequest request = new ApiRequest(this, LoadState.UPDATE_CHANNEL_LIST, url);
			request.execute(this.cookieStore);
			if (!busy) {
				return;
			}
		}
		this.dataHolder.setLoadState(LoadState.UPDATE_CHANNEL_LIST);
		this.callback.onResponse(this.dataHolder);
	}

	public Context getContext() {
		return context;
	}

	// Запрос ссылки потока радио
	public String requestRadioUrl(int channelId) {
		String url = String.format(strings[30], this.getBaseUrl(), this.clientId, this.sessionId, channelId);
		ApiRequest request = new ApiRequest(this, LoadState.URL_RADIO, url);
		request.execute(this.cookieStore);
		return radioUrl;
	}

	// Запрос ссылки потока
	public String requestUrl(int channelId, long utcTime) {
		// Unlike requestStreamUrl, this always uses the stored parentCode set by setParentCode or
		// changeParentCode.
		String url = String.format(strings[36], this.getBaseUrl(), this.clientId, this.sessionId, channelId, utcTime, this.parentCode);
		ApiRequest request = new ApiRequest(this, LoadState.URL, url);
		request.execute(this.cookieStore);
		return lastUrl;
	}

	// Данные о фильме для VOD
	public void requestVodFilmData(int categoryId, int serviceId) {
		String url = String.format(strings[1], this.getBaseUrl(), this.clientId, this.buildAuthParams(), categoryId, 1, 100);
		ApiRequest request = new ApiRequest(this, LoadState.VOD_FILM_DATA, url);
		request.execute(this.cookieStore);
	}

	// Установить таймшифт
	public void setTimeshiftSetting(String timeshift) {
		// The timeshift value is kept in the config's start hour field before the request is sent.
		this.settings.getConfig().setStartHour(timeshift);
		String url = String.format(strings[37], this.getBaseUrl(), this.clientId, timeshift);
		ApiRequest request = new ApiRequest(this, LoadState.SETTINGS_SET_TIMESHIFT, url);
		request.execute(this.cookieStore);
	}

	// Загрузка списка радиостанций
	public void requestRadioList(boolean reload) {
		// Same pattern as requestUpdateChannels: without reload the listener is told
		// UPDATE_RADIO_LIST at once from cached data.
		if (reload) {
			String url = String.format(strings[17], this.getBaseUrl(), this.clientId, this.sessionId);
			ApiRequest request = new ApiRequest(this, LoadState.RADIO_LIST, url);
			request.execute(this.cookieStore);
			if (!busy) {
				return;
			}
		}
		this.dataHolder.setLoadState(LoadState.UPDATE_RADIO_LIST);
		this.callback.onResponse(this.dataHolder);
	}

	// Получить текущий базовый адрес
	public String getBaseUrl() {
		return buildBaseUrl();
	}

	protected void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	// Загрузить список фильмов
	public void requestMovies(int categoryId, int pageNumber) {
		// Only this id has its own endpoint; every other id goes through requestVodMovies, which
		// also remaps -1 and the first-page default.
		if (categoryId == 5670) {
			String url = String.format(strings[38], this.getBaseUrl(), this.clientId, this.buildAuthParams());
			ApiRequest request = new ApiRequest(this, LoadState.VOD_GET_MOVIES_DATA, url);
			request.execute(this.cookieStore);
		}
		else {
			requestVodMovies(categoryId, pageNumber);
		}
	}

	// Родительский код
	public void setParentCode(String code) {
		this.parentCode = code;
	}

	// Загрузка списка каналов
	public void requestChannelListUpdate(boolean reload) {
		// Identical URL to requestUpdateChannels, but tagged CHANNEL_LIST so handleResponse and
		// the listener treat the reply differently.
		if (reload) {
			String url = String.format(strings[6], this.getBaseUrl(), this.clientId, this.sessionId, this.settings.getConfig().getChannelListType());
			ApiRequest request = new ApiRequest(this, LoadState.CHANNEL_LIST, url);
			request.execute(this.cookieStore);
			if (!busy) {
				return;
			}
		}
		this.dataHolder.setLoadState(LoadState.CHANNEL_LIST);
		this.callback.onResponse(this.dataHolder);
	}

	// Запрос ссылки потока с родительским кодом
	public String requestStreamUrlWithKey(int channelId) {
		// Always includes the stored parentCode, using the same format as requestPlayUrl with
		// encoded set.
		final String url = String.format(strings[3], this.getBaseUrl(), this.clientId, this.sessionId, channelId, this.parentCode);
		ApiRequest request = new ApiRequest(this, LoadState.URL, url);
		request.execute(this.cookieStore);
		return lastUrl;
	}

	// Загрузка списка радиостанций
	public void requestRadioListNow() {
		// Unlike requestRadioList, this always sends the request and never answers from cached
		// data.
		final String url = String.format(strings[17], this.getBaseUrl(), this.clientId, this.sessionId);
		ApiRequest request = new ApiRequest(this, LoadState.RADIO_LIST, url);
		request.execute(this.cookieStore);
	}

	// Имя пользователя
	public void setUsername(String username) {
		this.username = username;
	}

	// Обновить список избранного видео
	public void requestFavoritesUpdate(boolean isFavorite) {
		// Sends the whole current VOD favourites list from ChannelStore. isFavorite only chooses
		// the load state the reply is reported under.
		String url = String.format(strings[34], this.getBaseUrl(), this.clientId, this.buildAuthParams(), ChannelStore.getInstance().getChannelIds(SourceType.VOD));
		ApiRequest request = new ApiRequest(this, isFavorite ? LoadState.VOD_FAVORITES_UPDATE_ADD : LoadState.VOD_FAVORITES_UPDATE_DELETE, url);
		request.execute(this.cookieStore);
	}

	// Получить телевизионные каналы
	public ArrayList<Channel> getTvChannels() {
		final boolean busy = ApiClient.busy;
		final ArrayList<Channel> tvChannels = new ArrayList<>();
		// Flattens the groups in order and stamps each channel with its group name. The favourite
		// flag is reset, then set again from ChannelStore by channel number, so it mirrors the
		// store on each call. These are the group's own Channel objects, changed in place.
		for (int i = 0; i < this.channels.size(); i++) {
			final ArrayList<Channel> groupChannels = this.channels.get(i).getChannels();
			// When busy is set, the first group's own list is returned as is, without group names
			// or favourite flags.
			if (busy){
				return groupChannels;
			}
			for (int ci = 0; ci < groupChannels.size(); ci++){
				final Channel channel = groupChannels.get(ci);
				channel.setGroupName(this.channels.get(i).getName());
				channel.setFavorite(false);
				boolean isFavorite = ChannelStore.getInstance().hasChannel( channel.getNumber(), SourceType.TV );
				if (isFavorite) channel.setFavorite(true);
				tvChannels.add(channel);
			}
		}
		return tvChannels;
	}

	// Пароль
	public void setPassword(String password) {
		this.password = password;
	}

	// Загрузить избранное видео (фильмы)
	public void requestVodFavorites() {
		String url = String.format(strings[19], this.getBaseUrl(), this.clientId, this.buildAuthParams());
		ApiRequest request = new ApiRequest(this, LoadState.VOD_FAVORITES_INIT, url);
		request.execute(this.cookieStore);
	}

	// Изменить родительский код
	public void changeParentCode(String code) {
		// An empty code or one equal to the current code sends nothing. The URL carries both the
		// new code and the old one, so it must be built before parentCode is overwritten.
		if (code.length() != 0 && !code.equals(getParentCode())) {
			String url = String.format(strings[24], getBaseUrl(), this.clientId, code, this.parentCode);
			this.parentCode = code;
			ApiRequest request = new ApiRequest(this, LoadState.SETTINGS_SET_PARENT_CODE, url);
			request.execute(cookieStore);
		}
	}

	// Данные последнего ответа
	public ChannelData getData() {
		return dataHolder;
	}

	// Адрес сервера потоков
	public void setStreamServer(String streamUrl) {
		streamServer = streamUrl;
	}

	// Установить язык интерфейса
	public void setInterfaceLanguage(String language) {
		// The language is stored lowercased locally but sent to the server exactly as given.
		if (language != null) {
			if (settings != null && settings.getConfig() != null) {
				settings.getConfig().setLanguage(language.toLowerCase());
			}
			String url = String.format(strings[7], this.getBaseUrl(), this.clientId, language);
			ApiRequest request = new ApiRequest(this, LoadState.SETTINGS_SET_INTERFACE_LANGUAGE, url);
			request.execute(this.cookieStore);
		}
	}

	public boolean isReady() {
		return true;
	}

	// Версия API для окна "О программе" (идентификатор клиента, с которым идут все запросы)
	public String getApiVersion() {
		return clientId;
	}

	// Тег каналов, которые ставятся в начало списка (язык аккаунта)
	public String getTagValue() {
		return settings.getConfig().getLanguage();
	}

	// Возвращает подписки
	public String getSubscriptionsText() {
		final boolean busy = ApiClient.busy;
		// Each subscription adds two formatted lines, one for the title and one for the validity
		// text, with labels from resources. context must be set through setContext first, as it is
		// not null-checked.
		StringBuilder builder = new StringBuilder();
		Iterator<StreamInfo> iterator = settings.getEntries().iterator();
		while (iterator.hasNext()){
			StreamInfo entry = iterator.next();
			builder.append(String.format(strings[29], context.getResources().getString(R.string.title), entry.getTitle()));
			builder.append(String.format(strings[28], context.getResources().getString(R.string.packet_valid), entry.getEpg()));
			if (busy){
				break;
			}
		}
		return builder.toString();
	}

	// Установить адрес сервера потоков
	public void setStreamServerAddress(String streamUrl) {
		// The stream server address is stored in the config's interval field before the request
		// goes out.
		this.settings.getConfig().setInterval(streamUrl);
		final String url = String.format(strings[15], this.getBaseUrl(), this.clientId, streamUrl);
		ApiRequest request = new ApiRequest(this, LoadState.SETTINGS_SET_STREAM_SERVER, url);
		request.execute(this.cookieStore);
	}

	// Запрос настроек
	public void requestSettings() {
		String url = String.format(strings[5], this.getBaseUrl(), clientId, sessionId);
		ApiRequest request = new ApiRequest(this, LoadState.SETTINGS_GET, url);
		request.execute(this.cookieStore);
	}

	// Получить радио каналы
	public ArrayList<Channel> getRadioChannels() {
		// Copies every radio channel into one list without changing the Channel objects. When busy
		// is set, the first group's own list is returned instead.
		boolean busy = ApiClient.busy;
		ArrayList<Channel> channels = new ArrayList<>();
		for (int i = 0; i < radioGroups.size(); i++) {
			ArrayList<Channel> groupChannels = radioGroups.get(i).getChannels();
			if (busy) return groupChannels;
			for (Channel channel : groupChannels) {
				channels.add(channel);
			}
		}
		return channels;
	}

	// Адрес сервера потоков
	public void requestStreamServer() {
		String url = String.format(strings[22], this.getBaseUrl(), this.clientId);
		ApiRequest request = new ApiRequest(this, LoadState.SETTINGS_GET_STREAM_SERVER, url);
		request.execute(this.cookieStore);
	}

	// Загрузка списка каналов в первый раз
	public void requestChannelListFirstTime() {
		String url = String.format(strings[6], this.getBaseUrl(), this.clientId, this.sessionId, this.settings.getConfig().getChannelListType());
		ApiRequest request = new ApiRequest(this, LoadState.CHANNEL_LIST_FIRST_TIME, url);
		request.execute(this.cookieStore);
	}

	public ChannelDetails getSettings() {
		return settings;
	}

	public String getStreamServer() {
		return streamServer;
	}

	// Получить таймшифт пользователя
	public void requestTimeshift() {
		String url = String.format(strings[27], this.getBaseUrl(), this.clientId);
		ApiRequest request = new ApiRequest(this, LoadState.SETTINGS_GET_TIMESHIFT, url);
		request.execute(this.cookieStore);
	}

	// Загрузить избранное
	public void requestFavorites() {
		String url = String.format(strings[47], this.getBaseUrl(), this.clientId, this.sessionId);
		ApiRequest request = new ApiRequest(this, LoadState.FAVORITES_GET, url);
		request.execute(this.cookieStore);
	}

	// Запрос VOD списка при запуске
	public void requestVodInit() {
		// Uses the same URL as requestVodFavorites; only the VOD_INIT load state differs, which
		// changes how handleResponse routes the reply.
		String url = String.format(strings[19], this.getBaseUrl(), this.clientId, this.buildAuthParams());
		ApiRequest request = new ApiRequest(this, LoadState.VOD_INIT, url);
		request.execute(this.cookieStore);
	}

	// Получить родительский код
	public String getParentCode() {
		return this.parentCode;
	}

	// Выполнен ли вход
	public boolean isLoggedIn() {
		// True once any handled reply has left a cookie store. It becomes false again only through
		// the reply case that clears it.
		return this.cookieStore != null;
	}

	// Обновить избранные каналы
	public void requestFavoritesRefresh() {
		String url = String.format(strings[26], this.getBaseUrl(), this.clientId, this.sessionId, ChannelStore.getInstance().getChannelIds(SourceType.TV));
		ApiRequest request = new ApiRequest(this, LoadState.FAVORITES_UPDATE, url);
		request.execute(this.cookieStore);
	}

	// Получить таймзону
	public void requestTimezone() {
		String url = String.format(strings[21], this.getBaseUrl(), this.clientId);
		ApiRequest request = new ApiRequest(this, LoadState.SETTINGS_GET_TIMEZONE, url);
		request.execute(this.cookieStore);
	}

	// Выйти
	public void requestLogout() {
		String url = String.format(strings[18], this.getBaseUrl(), this.clientId);
		ApiRequest request = new ApiRequest(this, LoadState.LOGOUT, url);
		request.execute(this.cookieStore);
	}

	// Формирует базовый адрес
	public String buildBaseUrl(){
		// Decoded again on every call, so each URL-building method repeats this work through
		// getBaseUrl.
		return AppUtils.decodeText(strings[25]);
	}

}
