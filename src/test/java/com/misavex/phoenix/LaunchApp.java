/*
 * Launches the package's launcher activity under Robolectric, the way a device launcher would. It
 * waits out splash_min_duration_ms on the main looper, then follows each activity started by the
 * one on screen until none starts another. Each class name is printed as it goes, and the last one
 * is printed as the activity showing.
 */
package com.misavex.phoenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android's launcher does, under Robolectric: `mvn test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	private static Activity start(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's component name, so only explicit intents can be
		// followed; asSubclass throws for a class that is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("started: " + type.getName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Activity showing = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		// Advancing the main looper by the splash duration lets the splash's delayed start of the
		// next activity run before the loop looks for it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(context.getResources().getInteger(R.integer.splash_min_duration_ms)));
		Intent next;
		// Each started activity is set up in turn, so a chain of hand-offs is followed until one
		// starts nothing.
		while ((next = shadowOf(showing).getNextStartedActivity()) != null) {
			showing = start(next);
		}
		System.out.println("showing: " + showing.getClass().getName());
	}
}
