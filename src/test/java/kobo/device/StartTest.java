package kobo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensTheGameOnceItsDurationHasPassed() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		int duration = splash.getResources().getInteger(com.misavex.phoenix.R.integer.splash_min_duration_ms);
		assertTrue(duration > 0);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(duration - 1));
		assertNull(shadowOf(splash).peekNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(KoboGameActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		KoboGameActivity game = Robolectric.buildActivity(KoboGameActivity.class, started).setup().get();
		assertEquals(game, AppBaseActivity.getMainActivity());
	}
}
