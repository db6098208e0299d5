package com.fyber.utils;

import android.util.Log;

/**
 * Stand-in for the Fyber ad SDK's logger (served in no version): logs only while enabled.
 */
public class FyberLogger {
	private static boolean sEnabled = false;

	public static boolean enableLogging(boolean enabled) {
		sEnabled = enabled;
		return sEnabled;
	}

	public static boolean isLogging() {
		return sEnabled;
	}

	public static void d(String tag, String message) {
		if (sEnabled) {
			Log.d(tag, message);
		}
	}
}
