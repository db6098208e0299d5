/*
 * Tests kobFyber's rewarded-video flow and its user properties under Robolectric. The NativeFyber
 * shadow records each native callback with a prefix. For requestVideoCallback it also notes
 * whether the call ran on the main thread, so the expected list checks threads as well as codes.
 * request calls kobFyberRequestVideo from a separate thread, as the engine would, then idles the
 * main looper so posted work can run. userProperties reads User's static maps by reflection to see
 * where each property was stored.
 */
package kobo.device.advertising;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.fyber.requesters.RewardedVideoRequester;
import com.fyber.user.User;
import com.fyber.utils.FyberLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import kobo.device.KoboGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FyberTest.NativeFyber.class)
public class FyberTest {

	@Implements(kobFyber.class)
	public static class NativeFyber {
		static List<String> calls = new ArrayList<String>();

		@Implementation
		protected void requestVideoCallback(int r) {
			// "req" marks a callback delivered on the main looper and "off-ui" one delivered from
			// any other thread.
			calls.add((Looper.myLooper() == Looper.getMainLooper() ? "req" : "off-ui") + r);
		}

		@Implementation
		protected void playVideoCallback(int r) {
			calls.add("play" + r);
		}
	}

	private KoboGameActivity activity;
	private kobFyber fyber;

	@Before
	public void startGame() {
		NativeFyber.calls.clear();
		activity = Robolectric.buildActivity(KoboGameActivity.class).setup().get();
		fyber = new kobFyber();
	}

	private void request() throws Exception {
		// Running the request on its own thread checks that it can be called away from the UI
		// thread and still returns true.
		FutureTask<Boolean> engine = new FutureTask<Boolean>(fyber::kobFyberRequestVideo);
		new Thread(engine).start();
		assertTrue(engine.get());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void play(int code, String status) throws Exception {
		request();
		assertTrue(fyber.kobFyberPlayVideo());
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(RewardedVideoRequester.ACTION_PLAY_VIDEO, started.intent.getAction());
		// The video activity must be started for result with this request code.
		assertEquals(867532, started.requestCode);
		shadowOf(activity).receiveResult(started.intent, code, new Intent().putExtra("ENGAGEMENT_STATUS", status));
		// Once a result has been handled, play returns false until the next request.
		assertFalse(fyber.kobFyberPlayVideo());
	}

	@Test
	public void requestAndPlayVideo() throws Exception {
		// Playing before any request returns false.
		assertFalse(fyber.kobFyberPlayVideo());
		request();
		fyber.kobFyberSetDebugMode(true);
		assertTrue(FyberLogger.isLogging());
		fyber.kobFyberStart("app", "token", "user");
		play(Activity.RESULT_OK, "CLOSE_FINISHED");
		play(Activity.RESULT_OK, "CLOSE_ABORTED");
		play(Activity.RESULT_OK, "ERROR");
		play(Activity.RESULT_CANCELED, "CLOSE_FINISHED");
		// The first request, made before kobFyberStart, reports 2. Each later request reports 1,
		// and the play codes follow the results: finished gives 1, aborted gives 4, and both an
		// error and a cancelled result give 2.
		assertEquals("[req2, req1, play1, req1, play4, req1, play2, req1, play2]", NativeFyber.calls.toString());
	}

	private static Object user(String map, String key) throws Exception {
		Field f = User.class.getDeclaredField(map);
		f.setAccessible(true);
		// Reads one static map of User by field name, then looks up the key.
		return ((Map<?, ?>) f.get(null)).get(key);
	}

	@Test
	public void userProperties() throws Exception {
		// The birthdate is given in seconds and stored as a Date in milliseconds: 86400 becomes
		// 86400000.
		assertTrue(fyber.kobFyberSetUserProperty("birthdate", "86400"));
		assertTrue(fyber.kobFyberSetUserProperty("interests", "a,b"));
		// lat and longt are combined into one Location stored under "location".
		assertTrue(fyber.kobFyberSetUserProperty("lat", "1.5"));
		assertTrue(fyber.kobFyberSetUserProperty("longt", "2.5"));
		// A key that is not recognised goes into the custom values map.
		assertTrue(fyber.kobFyberSetUserProperty("team", "red"));
		// A non-numeric age and an unknown gender are rejected with false.
		assertFalse(fyber.kobFyberSetUserProperty("age", "abc"));
		assertFalse(fyber.kobFyberSetUserProperty("gender", "robot"));
		assertEquals(new Date(86400000L), user("sValues", "birthdate"));
		assertArrayEquals(new String[] {"a", "b"}, (String[]) user("sValues", "interests"));
		Location loc = (Location) user("sValues", "location");
		assertEquals(1.5, loc.getLatitude(), 0);
		assertEquals(2.5, loc.getLongitude(), 0);
		assertEquals("red", user("sCustomValues", "team"));
	}
}
