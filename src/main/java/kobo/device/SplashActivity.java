package kobo.device;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

/*
* A custom splash screen.
* The splash screen is configurable ONLY through the resources file :
* it's mimimum duration needs to be specified (in ms) through an integer with key "splash_min_duration_ms".
*
* Note that the splash screen is not shown at all if the minimum duration is 0.
* */
public class SplashActivity extends Activity {

	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Resources resources = getResources();
		// The value is in milliseconds; 0 skips the splash.
		final int durationMs = resources.getInteger(com.misavex.phoenix.R.integer.splash_min_duration_ms);

		// if minimal splash duration is 0, no splash at all : launch game immediately
		if (durationMs == 0) {
			launchGame();
		} else {
			// otherwise, launch game after specified duration
			final Runnable r = new Runnable() {
				public void run() {
					launchGame();
				}
			};
			// Created on the main thread, so launchGame also runs on the UI thread.
			mHandler = new Handler();
			mHandler.postDelayed(r, durationMs);
		}
	}

	@Override
	protected void onDestroy() {
		// A splash left before its delay launches no game.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/* Launch the actual game. */
	private void launchGame() {
		final Intent intent = new Intent(this, KoboGameActivity.class);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back does not return to it.
		finish();
	}
}
