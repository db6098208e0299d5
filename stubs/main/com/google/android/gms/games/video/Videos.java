package com.google.android.gms.games.video;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play games' video capture (play-services-games, served in no version): it
 * answers as a device without video capture. The overlay intent is a plain one that nothing here
 * answers.
 */
public class Videos {
	public static final String ACTION_SHOW_CAPTURE_OVERLAY = "com.google.android.gms.games.SHOW_CAPTURE_OVERLAY";

	public boolean isCaptureSupported(GoogleApiClient client) {
		return false;
	}

	public Intent getCaptureOverlayIntent(GoogleApiClient client) {
		return new Intent(ACTION_SHOW_CAPTURE_OVERLAY);
	}
}
