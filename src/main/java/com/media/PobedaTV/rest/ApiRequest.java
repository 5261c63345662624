/*
 * AsyncTask runs doInBackground off the UI thread to perform the GET with the given cookie store
 * and parse the body as JSON. onPostExecute then hands the task itself and the JSON to the client,
 * which can read back the load state and cookie store through the getters.
 */
package com.media.PobedaTV.rest;

import android.os.AsyncTask;

import com.media.PobedaTV.LoadState;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

// Asynchronous HTTP GET of one ApiClient request; the JSON reply goes to ApiClient.handleResponse on the UI thread
class ApiRequest extends AsyncTask<CookieStore, Void, JSONObject> {
	private final ApiClient client;
	private final LoadState loadState;
	private final String url;
	/**
	 * This stays null until doInBackground runs, and is exposed through getCookieStore.
	 */
	private CookieStore cookieStore = null;

	ApiRequest(ApiClient client, LoadState loadState, String url) {
		this.client = client;
		this.loadState = loadState;
		this.url = url;
	}

	@Override
	protected JSONObject doInBackground(CookieStore... stores) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// Only the first store is read. A null store leaves the client with its own store, which
		// is still captured after a successful request.
		if (stores[0] != null) {
			cookieStore = stores[0];
			httpClient.setCookieStore(stores[0]);
		}
		try {
			HttpResponse response = httpClient.execute(new HttpGet(url));
			// Read after execute so that cookies set by this reply are included.
			cookieStore = httpClient.getCookieStore();
			HttpEntity entity = response.getEntity();
			// A network failure, or a body that is not a JSON object, ends in the catch and a null
			// result.
			return new JSONObject(EntityUtils.toString(entity, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		try {
			// handleResponse also receives a null JSON on failure; the exceptions it declares are
			// only printed here.
			client.handleResponse(this, json);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public CookieStore getCookieStore() {
		return cookieStore;
	}

	public LoadState getLoadState() {
		return loadState;
	}
}
