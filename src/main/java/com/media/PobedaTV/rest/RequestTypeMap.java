/*
 * Filled once at class load, this table turns each LoadState constant's ordinal into a fixed case
 * number from 1 to 21. A switch on these numbers therefore does not depend on the order of the
 * enum. Each assignment sits in its own try, so a constant that cannot be resolved at run time
 * raises NoSuchFieldError for that slot only and leaves it at 0.
 */
package com.media.PobedaTV.rest;

import com.media.PobedaTV.LoadState;

// Switch map of ApiClient.handleResponse: LoadState ordinal -> case number
class RequestTypeMap {
	/**
	 * Sized by the enum's length, so every ordinal has a slot. A slot never assigned stays 0,
	 * which matches no case. For example, LoadState.EPG always maps to 11 whatever its ordinal is.
	 */
	static final int[] SWITCH_MAP = new int[LoadState.values().length];
	static {
		try { SWITCH_MAP[LoadState.LOGIN.ordinal()] = 1; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.LOGOUT.ordinal()] = 2; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.FAVORITES_UPDATE.ordinal()] = 3; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.CHANNEL_LIST.ordinal()] = 4; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.UPDATE_CHANNEL_LIST.ordinal()] = 5; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.CHANNEL_LIST_FIRST_TIME.ordinal()] = 6; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.RADIO_LIST.ordinal()] = 7; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.UPDATE_RADIO_LIST.ordinal()] = 8; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.URL.ordinal()] = 9; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.URL_RADIO.ordinal()] = 10; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.EPG.ordinal()] = 11; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.EPG_CURRENT.ordinal()] = 12; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.SETTINGS_GET.ordinal()] = 13; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.FAVORITES_GET.ordinal()] = 14; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.VOD_GET_MOVIES_DATA.ordinal()] = 15; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.VOD_MOVIES_GENRE.ordinal()] = 16; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.VOD_FILM_DATA.ordinal()] = 17; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.VOD_FILM_URL.ordinal()] = 18; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.SETTINGS_SET_INTERFACE_LANGUAGE.ordinal()] = 19; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.VOD_INIT.ordinal()] = 20; }
		catch (NoSuchFieldError e) {}
		try { SWITCH_MAP[LoadState.VOD_FAVORITES_INIT.ordinal()] = 21; }
		catch (NoSuchFieldError e) {}
	}
}
