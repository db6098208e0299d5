/*
 * Checks that AdjustManager.init starts the Adjust SDK and that event and session responses reach
 * its four native callbacks, shadowed into Native.calls as E or S for success and e or s for
 * failure, followed by the message. A proxy package handler set through AdjustFactory captures the
 * ActivityHandler passed to its init, so the test can feed responses straight to it and later see
 * it follow the activity's pause and resume.
 */
package kobo.device.tracking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.adjust.sdk.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import kobo.device.KoboGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdjustTest.Native.class)
public class AdjustTest {

	@Implements(AdjustManager.class)
	public static class Native {
		static List<String> calls = new ArrayList<>();

		@Implementation
		protected void onEventTrackingSucceededCallback(String m) { calls.add("E" + m); }

		@Implementation
		protected void onEventTrackingFailedCallback(String m) { calls.add("e" + m); }

		@Implementation
		protected void onSessionTrackingSucceededCallback(String m) { calls.add("S" + m); }

		@Implementation
		protected void onSessionTrackingFailedCallback(String m) { calls.add("s" + m); }
	}

	@Test
	public void initStartsAdjust() throws Exception {
		CompletableFuture<ActivityHandler> sdk = new CompletableFuture<>();
		AdjustFactory.setPackageHandler((IPackageHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IPackageHandler.class }, (p, m, a) -> {
					if (m.getName().equals("init"))
						sdk.complete((ActivityHandler) a[0]);
					// Every other handler call does nothing and returns null.
					return null;
				}));
		var game = Robolectric.buildActivity(KoboGameActivity.class).setup();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
		AdjustManager adjust = new AdjustManager();
		// An unknown log level throws and leaves Adjust disabled.
		assertThrows(IllegalArgumentException.class, () -> adjust.init("abcdefghijkl", "sandbox", "LOUD"));
		assertFalse(Adjust.isEnabled());
		adjust.init("abcdefghijkl", "sandbox", "VERBOSE");
		Adjust.setOfflineMode(true);
		assertTrue(Adjust.isEnabled());
		// Waits up to 9 s for the handler to reach the proxy.
		ActivityHandler h = sdk.get(9, TimeUnit.SECONDS);
		ActivityPackage pkg = new ActivityPackage(ActivityKind.EVENT);
		pkg.setParameters(new HashMap<>());
		for (boolean ok : new boolean[] { true, false }) {
			EventResponseData e = new EventResponseData(pkg);
			SessionResponseData s = new SessionResponseData();
			e.success = s.success = ok;
			e.message = s.message = "" + ok;
			h.launchEventResponseTasks(e);
			h.launchSessionResponseTasks(s);
		}
		// Idles the main looper up to 2000 times, 5 ms apart (about 10 s), until all four
		// callbacks are in.
		for (int i = 0; Native.calls.size() < 4 && i++ < 2000; Thread.sleep(5))
			shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[Etrue, Strue, efalse, sfalse]", Native.calls.toString());
		game.pause();
		assertTrue(h.getInternalState().isBackground());
		game.resume();
		assertTrue(h.getInternalState().isForeground());
		Adjust.getDefaultInstance().teardown(true);
	}
}
