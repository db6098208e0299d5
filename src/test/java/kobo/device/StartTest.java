/*
 * Tests the startup path. SplashActivity hands over to KoboGameActivity once
 * splash_min_duration_ms has passed, and the game activity becomes AppBaseActivity's main
 * activity. Main runs as a KoboGameActivity with its lib_name metadata. AppActivitySlave instances
 * receive the game activity's lifecycle calls and activity results, in order.
 */
package kobo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.misavex.phoenix.Main;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensTheGameOnceItsDurationHasPassed() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		int duration = splash.getResources().getInteger(com.misavex.phoenix.R.integer.splash_min_duration_ms);
		assertTrue(duration > 0);

		// One millisecond short of the duration, no activity has started yet, which pins the delay
		// to exactly the configured value.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(duration - 1));
		assertNull(shadowOf(splash).peekNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(KoboGameActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		KoboGameActivity game = Robolectric.buildActivity(KoboGameActivity.class, started).setup().get();
		// Setting up the game activity registers it as the main activity.
		assertEquals(game, AppBaseActivity.getMainActivity());
	}

	@Test
	public void mainRunsAsTheGameActivity() throws Exception {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		assertTrue(controller.get() instanceof KoboGameActivity);
		assertEquals(controller.get(), AppBaseActivity.getMainActivity());
		PackageManager pm = controller.get().getPackageManager();
		// Main's manifest entry must carry "PhoenixApp" as android.app.lib_name.
		assertEquals("PhoenixApp", pm.getActivityInfo(new ComponentName(controller.get(), Main.class), PackageManager.GET_META_DATA).metaData.getString("android.app.lib_name"));
		controller.pause().stop().destroy();
		assertTrue(controller.get().isDestroyed());
	}

	/**
	 * Records each lifecycle call and activity result it receives, so the test can compare the
	 * order across slaves.
	 */
	static class RecordingSlave extends AppActivitySlave {
		List<String> calls = new ArrayList<String>();

		protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
			calls.add("result " + requestCode + " " + responseCode + " " + intent.getAction());
		}

		protected void onCreate(android.os.Bundle savedInstanceState) { calls.add("create"); }
		protected void onStart() { calls.add("start"); }
		protected void onResume() { calls.add("resume"); }
		protected void onPause() { calls.add("pause"); }
		protected void onStop() { calls.add("stop"); }
	}

	@Test
	public void lifecycleAndResultsReachEachRegisteredSlave() {
		ActivityController<KoboGameActivity> controller = Robolectric.buildActivity(KoboGameActivity.class);
		// Nothing links these slaves to the controller except their construction, yet both record
		// every call from create onward.
		RecordingSlave first = new RecordingSlave();
		RecordingSlave second = new RecordingSlave();
		controller.setup();
		Intent request = new Intent("pick");
		controller.get().startActivityForResult(request, 7);
		shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent("picked"));
		controller.pause().stop();

		// -1 is Activity.RESULT_OK; the result arrives between resume and pause.
		assertEquals("[create, start, resume, result 7 -1 picked, pause, stop]", first.calls.toString());
		// Both slaves must see the same sequence.
		assertEquals(first.calls, second.calls);
	}
}
