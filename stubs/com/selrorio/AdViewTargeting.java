package com.selrorio;

/** Stand-in for the ad SDK's targeting: it only keeps the test mode, which the banner shows. */
public class AdViewTargeting {

	static boolean testMode;

	public static void setTestMode(boolean testMode) {
		AdViewTargeting.testMode = testMode;
	}
}
