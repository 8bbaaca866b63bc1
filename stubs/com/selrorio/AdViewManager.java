package com.selrorio;

/** Stand-in for the ad SDK's manager: it only keeps the config expiry timeout it is given. */
public class AdViewManager {

	static long configExpireTimeout;

	public static void setConfigExpireTimeout(long timeout) {
		configExpireTimeout = timeout;
	}
}
