/*
 * Tests the REST layer against a local HTTP server that is started fresh for each test. setUp
 * gives the singleton ApiClient one ApiListener, which counts deliveries in calls and keeps the
 * last ChannelData in last, so every test reads its results through those two fields. The run
 * helper builds an ApiRequest, waits for its background work and then drains the main looper, so
 * the listener has been called before anything is asserted. The remaining tests cover cached list
 * requests, the parent code rule, settings parsing, the per-type favourites store and the two
 * channel comparators.
 */
package com.media.PobedaTV;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.media.PobedaTV.base.Channel;
import com.media.PobedaTV.base.ChannelDetails;
import com.media.PobedaTV.base.ChannelComparator;
import com.media.PobedaTV.rest.ApiClient;
import com.media.PobedaTV.rest.ApiListener;
import com.media.PobedaTV.rest.ChannelData;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
	private HttpServer server;
	private String base;
	/**
	 * Written on the server's handler thread and read on the test thread, hence volatile; it is
	 * null when a request carried no Cookie header.
	 */
	private volatile String lastCookie;
	/**
	 * Bumped only by onResponse, which runs when the main looper is idled, so tests compare it
	 * before and after draining the looper.
	 */
	private int calls;
	private ChannelData last;
	/**
	 * A singleton, so its data holder and login state outlive a single test; setUp replaces only
	 * its callback.
	 */
	private final ApiClient client = ApiClient.getInstance();

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port; base is built afterwards from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// One context answers every path: /login adds a session cookie, /error and /bad pick
		// special bodies, and any other path gets {"ok":1}.
		server.createContext("/", ex -> {
			lastCookie = ex.getRequestHeaders().getFirst("Cookie");
			String path = ex.getRequestURI().getPath();
			if (path.equals("/login"))
				ex.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/");
			String body = path.equals("/error") ? "{\"\":{\"\":\"E1\"}}" : path.equals("/bad") ? "not json" : "{\"ok\":1}";
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The length is the UTF-8 byte count, not the character count, so the client reads
			// exactly the body that is sent.
			ex.sendResponseHeaders(200, bytes.length);
			ex.getResponseBody().write(bytes);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		client.setCallback(new ApiListener() {
			public void onResponse(ChannelData data) { calls++; last = data; }
			public void onRequestStarted(ChannelData data) { }
		});
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	// An ApiRequest as ApiClient runs it (package-private: built by reflection), waited for, then delivered on the UI thread
	@SuppressWarnings("unchecked")
	private ChannelData run(LoadState state, String url, CookieStore store) throws Exception {
		// ApiRequest is built with the client, the state to report and the full URL, the same
		// three values ApiClient passes.
		java.lang.reflect.Constructor<?> c = Class.forName("com.media.PobedaTV.rest.ApiRequest")
				.getDeclaredConstructor(ApiClient.class, LoadState.class, String.class);
		c.setAccessible(true);
		AsyncTask<CookieStore, Void, JSONObject> task = (AsyncTask<CookieStore, Void, JSONObject>) c.newInstance(client, state, url);
		int before = calls;
		// The timeout turns a hung request into a TimeoutException instead of a test that blocks
		// forever; the cookie store goes in as the task parameter.
		task.execute(store).get(20, TimeUnit.SECONDS);
		// Robolectric keeps the main looper paused, so the posted result is delivered only here.
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly one delivery per request, and failed requests are counted too (they deliver
		// null).
		assertEquals(before + 1, calls);
		return last;
	}

	@Test
	public void replyJsonReachesListener() throws Exception {
		// every key is "" at run time, so {"":{"":code}} is the server-error reply: the switch is skipped and
		// both error fields ("" keys) take the code
		ChannelData data = run(LoadState.FAVORITES_GET, base + "/error", null);
		// The listener receives the client's own shared holder, not a copy, so a later request
		// overwrites what this one saw.
		assertSame(client.getData(), data);
		assertTrue(data.isEnabled());
		assertEquals("E1", data.getCategory());
		assertEquals("E1", data.getSubtitle());
		assertEquals(LoadState.FAVORITES_GET, data.getLoadState());
		// a normal reply afterwards clears the error of the shared holder
		data = run(LoadState.EPG, base + "/ok", null);
		assertFalse(data.isEnabled());
		assertEquals("", data.getCategory());
		assertEquals("", data.getSubtitle());
		assertEquals(LoadState.EPG, data.getLoadState());
	}

	@Test
	public void sessionCookieKeptSentAndDroppedOnLogout() throws Exception {
		// The same jar goes to every request, so it keeps the cookie set by /login.
		CookieStore jar = new BasicCookieStore();
		assertEquals(LoadState.LOGIN, run(LoadState.LOGIN, base + "/login", jar).getLoadState());
		assertTrue(client.isLoggedIn());
		assertEquals("abc", jar.getCookies().get(0).getValue());
		// Nothing but the jar carries the session, so seeing sid=abc in lastCookie shows that the
		// stored cookie was sent.
		run(LoadState.EPG, base + "/ok", jar);
		assertNotNull(lastCookie);
		assertTrue(lastCookie, lastCookie.contains("sid=abc"));
		// Logout is asserted only through the reported state and isLoggedIn; the jar is not
		// inspected afterwards.
		assertEquals(LoadState.LOGOUT, run(LoadState.LOGOUT, base + "/ok", jar).getLoadState());
		assertFalse(client.isLoggedIn());
	}

	@Test
	public void failedRequestDeliversNull() throws Exception {
		assertNull(run(LoadState.SETTINGS_GET, base + "/bad", null));	// reply is not JSON
		// The old base is kept; the new server built below is never started, so nothing answers on
		// the old port.
		String dead = base;
		server.stop(0);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);	// stopped again in tearDown
		assertNull(run(LoadState.EPG, dead + "/ok", null));	// nothing listens any more
	}

	@Test
	public void cachedListsAnswerAtOnceAndParentCodeRule() throws Exception {
		// With false, each cached list is answered at once through the listener, with no HTTP
		// request, one delivery per call.
		client.requestChannelListUpdate(false);
		assertSame(client.getData(), last);
		assertEquals(LoadState.CHANNEL_LIST, last.getLoadState());
		client.requestUpdateChannels(false);
		assertEquals(LoadState.UPDATE_CHANNEL_LIST, last.getLoadState());
		client.requestRadioList(false);
		assertEquals(LoadState.UPDATE_RADIO_LIST, last.getLoadState());
		// Three synchronous deliveries, one for each request above.
		assertEquals(3, calls);

		// setParentCode only stores the value; of the changeParentCode calls, one passes an empty
		// code and one repeats the current code, and neither may send a request.
		client.setParentCode("0000");
		client.changeParentCode("");
		client.changeParentCode("0000");
		assertEquals("0000", client.getParentCode());
		client.changeParentCode("1234");
		assertEquals("1234", client.getParentCode());
		// only the real change sends a request (its URL is a hidden string, so it comes back failed)
		for (int i = 0; i < 200 && calls < 4; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A further wait and idle give a second, unexpected delivery time to show, so the
		// assertion below also proves that only one request went out.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, calls);
	}

	// The packets of the settings reply ({"":{"":[entry]}} with every key "" at run time): a
	// zero-padded number, as the server may send, still gives the entry
	@Test
	public void settingsEntryTakesZeroPaddedNumbers() throws Exception {
		ChannelDetails settings = new ChannelDetails();
		settings.parseJson(new JSONObject("{\"\":{\"\":[{\"\":\"08\"}]}}"));
		assertEquals(1, settings.getEntries().size());
		assertEquals("08", settings.getEntries().get(0).getTitle());
	}

	@Test
	public void channelStoreKeepsFavouritesPerType() {
		// ChannelStore is a singleton, so the test removes everything it adds and leaves the store
		// as it found it.
		ChannelStore store = ChannelStore.getInstance();
		store.addChannel(701, SourceType.TV);
		store.addChannel(701, SourceType.TV);
		store.addChannel(702, SourceType.VOD);
		assertTrue(store.hasChannel(701, SourceType.TV));
		assertFalse(store.hasChannel(701, SourceType.VOD));
		assertTrue(store.hasChannel(702, SourceType.VOD));
		assertFalse(store.hasChannel(702, SourceType.TV));
		// Removing under the wrong type leaves the TV entry in place, as the next line checks.
		store.removeChannel(701, SourceType.VOD);
		assertTrue(store.hasChannel(701, SourceType.TV));
		store.removeChannel(701, SourceType.TV);
		assertFalse(store.hasChannel(701, SourceType.TV));	// added twice, stored once
		store.removeChannel(702, SourceType.VOD);
		assertFalse(store.hasChannel(702, SourceType.VOD));
	}

	/**
	 * Only the name and the sort order are set, since these are the two things the comparators
	 * read.
	 */
	private static Channel channel(String name, int order) {
		Channel c = new Channel();
		c.setName(name);
		c.setSortOrder(order);
		return c;
	}

	/**
	 * Joins the names with single spaces so that an order can be asserted as one string.
	 */
	private static String names(ArrayList<Channel> list) {
		StringBuilder b = new StringBuilder();
		for (Channel c : list) b.append(c.getName()).append(' ');
		return b.toString().trim();
	}

	@Test
	public void comparatorsOrder() {
		ArrayList<Channel> list = new ArrayList<>(Arrays.asList(
				channel("c3", 3), channel("a1", 1), channel("b2", 2), channel("d1", 1)));
		// Collections.sort is stable, so a1 and d1, which share order 1, keep their input order.
		Collections.sort(list, new ChannelComparator(null));
		assertEquals("a1 d1 b2 c3", names(list));	// by sort order, ties keep their order
		list = new ArrayList<>(Arrays.asList(channel("delta", 1), channel("Beta", 2), channel("alpha", 3), channel("Alpha2", 0)));
		// Sort order plays no part here: Alpha2 has 0 and still lands second.
		Collections.sort(list, new ChannelNameComparator(null));
		assertEquals("alpha Alpha2 Beta delta", names(list));	// by name, case ignored
	}
}
