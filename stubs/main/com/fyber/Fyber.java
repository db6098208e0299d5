package com.fyber;

import android.app.Activity;

/**
 * Stand-in for the Fyber ad SDK's entry point, which is served in no version; the ad service, which
 * would get the app id, user id and security token, is not rebuilt. start() marks the SDK as
 * started for this process and returns its settings.
 */
public class Fyber {
	private static Settings sSettings;

	public static Fyber with(String appId, Activity activity) {
		return new Fyber();
	}

	public Fyber withUserId(String userId) {
		return this;
	}

	public Fyber withSecurityToken(String securityToken) {
		return this;
	}

	public Settings start() {
		sSettings = new Settings();
		return sSettings;
	}

	/**
	 * The settings of the started SDK, or null before start().
	 */
	public static Settings getSettings() {
		return sSettings;
	}

	public static class Settings {
		boolean notifyUserOnReward = true;
		boolean notifyUserOnCompletion = true;

		public Settings notifyUserOnReward(boolean notify) {
			notifyUserOnReward = notify;
			return this;
		}

		public Settings notifyUserOnCompletion(boolean notify) {
			notifyUserOnCompletion = notify;
			return this;
		}
	}
}
