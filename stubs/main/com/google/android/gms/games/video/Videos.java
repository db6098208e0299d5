package com.google.android.gms.games.video;

import android.content.Intent;
import android.os.Build;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play games' video capture (play-services-games, served in no version):
 * capture is supported where Android can record the screen, Android 5.0 (API 21) and later. The
 * overlay intent is a plain one that nothing here answers.
 */
public class Videos {
	public static final String ACTION_SHOW_CAPTURE_OVERLAY = "com.google.android.gms.games.SHOW_CAPTURE_OVERLAY";

	public boolean isCaptureSupported(GoogleApiClient client) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public Intent getCaptureOverlayIntent(GoogleApiClient client) {
		return new Intent(ACTION_SHOW_CAPTURE_OVERLAY);
	}
}
