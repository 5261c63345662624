/*
 * Maps three LoadState constants by ordinal to case numbers 1–3; every other constant, or one
 * missing at runtime, reads 0.
 */
package com.media.PobedaTV;

class LoginTypeMap
{
	final static int[] ordinals = new int[LoadState.values().length];
	static {
		try { ordinals[LoadState.LOGIN.ordinal()] = 1;}
		catch(NoSuchFieldError err){}
		try { ordinals[LoadState.SETTINGS_SET_INTERFACE_LANGUAGE.ordinal()] = 2;}
		catch(NoSuchFieldError err){}
		try { ordinals[LoadState.FAVORITES_GET.ordinal()] = 3;}
		catch(NoSuchFieldError err){}
	}

}
