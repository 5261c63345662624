/*
 * Builds three lookup tables, indexed by enum ordinal, that map constants of MenuEvent,
 * MainMenuItem and LoadState to small positive case numbers. Each table is sized from its enum's
 * values() and filled once in the static initializer; unlisted constants keep 0. Each assignment
 * sits in its own try that catches NoSuchFieldError, so a constant absent from the runtime enum
 * leaves only its own slot at 0 and class initialization still succeeds.
 */
package com.media.PobedaTV;

class EnumOrdinalMaps 
{
	/**
	 * For example, menuItemOrdinals[MainMenuItem.eVOD.ordinal()] is 2, whatever eVOD's actual
	 * ordinal is.
	 */
	final static int[] menuItemOrdinals;
	final static int[] menuEventOrdinals;
	final static int[] requestTypeOrdinals;
	static
	{
		// Only eGroups (1) and eShowMainMenu (2) are mapped; every other MenuEvent reads 0.
		menuEventOrdinals = new int[MenuEvent.values().length];
		try { menuEventOrdinals[MenuEvent.eGroups.ordinal()] = 1; } 
		catch (NoSuchFieldError nosuchfielderror) {};
		try { menuEventOrdinals[MenuEvent.eShowMainMenu.ordinal()] = 2; }
		catch (NoSuchFieldError nosuchfielderror) {};
		
		menuItemOrdinals = new int[MainMenuItem.values().length];
		try { menuItemOrdinals[MainMenuItem.eTV.ordinal()] = 1; }
		catch (NoSuchFieldError nosuchfielderror) {};
		try { menuItemOrdinals[MainMenuItem.eVOD.ordinal()] = 2; }
		catch (NoSuchFieldError nosuchfielderror) {};
		try { menuItemOrdinals[MainMenuItem.eSettings.ordinal()] = 3; }
		catch (NoSuchFieldError nosuchfielderror) {};
		try { menuItemOrdinals[MainMenuItem.eExit.ordinal()] = 4; }
		catch (NoSuchFieldError nosuchfielderror) {};
		try { menuItemOrdinals[MainMenuItem.eInformation.ordinal()] = 5; }
		catch (NoSuchFieldError nosuchfielderror) {};
		
		
		// Numbers 1 to 16 cover sixteen LoadState constants; any other constant, for example
		// SETTINGS_SET_INTERFACE_LANGUAGE, reads 0 here.
		requestTypeOrdinals = new int[LoadState.values().length];
		try { requestTypeOrdinals[LoadState.URL.ordinal()] = 1; } 
		catch (NoSuchFieldError nosuchfielderror) {}
		try { requestTypeOrdinals[LoadState.URL_RADIO.ordinal()] = 2; } 
		catch (NoSuchFieldError nosuchfielderror) {}
		try { requestTypeOrdinals[LoadState.LOGIN.ordinal()] = 3; } 
		catch (NoSuchFieldError nosuchfielderror) {}
		try { requestTypeOrdinals[LoadState.EPG_CURRENT.ordinal()] = 4; } 
		catch (NoSuchFieldError nosuchfielderror) {}
		try { requestTypeOrdinals[LoadState.CHANNEL_LIST.ordinal()] = 5; } 
		catch (NoSuchFieldError nosuchfielderror) {}
		try { requestTypeOrdinals[LoadState.UPDATE_CHANNEL_LIST.ordinal()] = 6; } 
		catch (NoSuchFieldError nosuchfielderror) {}
		try { requestTypeOrdinals[LoadState.CHANNEL_LIST_FIRST_TIME.ordinal()] = 7; } 
		catch (NoSuchFieldError nosuchfielderror) {}
		try { requestTypeOrdinals[LoadState.RADIO_LIST.ordinal()] = 8; } 
		catch (NoSuchFieldError nosuchfielderror) {}
		try { requestTypeOrdinals[LoadState.UPDATE_RADIO_LIST.ordinal()] = 9; } 
		catch (NoSuchFieldError nosuchfielderror) {}
		try { requestTypeOrdinals[LoadState.VOD_FILM_URL.ordinal()] = 10; } 
		catch (NoSuchFieldError nosuchfielderror) {}
		try { requestTypeOrdinals[LoadState.VOD_GET_MOVIES_DATA.ordinal()] = 11; } 
		catch (NoSuchFieldError nosuchfielderror) {}
		try { requestTypeOrdinals[LoadState.VOD_INIT.ordinal()] = 12; } 
		catch (NoSuchFieldError nosuchfielderror) {}
		try { requestTypeOrdinals[LoadState.VOD_MOVIES_GENRE.ordinal()] = 13; } 
		catch (NoSuchFieldError nosuchfielderror) {}
		try { requestTypeOrdinals[LoadState.VOD_FAVORITES_INIT.ordinal()] = 14; } 
		catch (NoSuchFieldError nosuchfielderror) {}
		try { requestTypeOrdinals[LoadState.VOD_FAVORITES_UPDATE_ADD.ordinal()] = 15; } 
		catch (NoSuchFieldError nosuchfielderror) {}
		try { requestTypeOrdinals[LoadState.VOD_FAVORITES_UPDATE_DELETE.ordinal()] = 16; } 
		catch (NoSuchFieldError nosuchfielderror) {}
	}
}
