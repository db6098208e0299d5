/*
 * Exercises the Play games bridge s3eGooglePlayServices against a running KoboGameActivity, with
 * four native callbacks shadowed so each appends its argument to the static list calls. Every
 * bridge call goes through call(), which runs it on a worker thread while the test thread idles
 * the main looper. Tests then read the recorded callbacks and the intents the activity started:
 * sign-in and request results as strings, loaded scores and achievements as raw objects.
 */
package kobo.device.gameservices;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.video.Videos;
import java.util.*;
import java.util.concurrent.*;
import kobo.device.KoboGameActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GooglePlayServicesTest.NativeGames.class)
public class GooglePlayServicesTest {
	/**
	 * Static so the shadow instances can reach it; cleared before each test so indices such as
	 * calls.get(1) count only that test's callbacks.
	 */
	static List<Object> calls = new ArrayList<>();

	@Implements(s3eGooglePlayServicesActivity.class)
	public static class NativeGames {
		@Implementation protected void nativeSignInCallback(boolean ok) { calls.add("signIn " + ok); }
		@Implementation protected void nativeLoadScoresCallback(s3eGooglePlayLeaderboard l) { calls.add(l); }
		@Implementation protected void nativeLoadAchievementsCallback(s3eGooglePlayAchievement[] a) { calls.add(a); }
		@Implementation protected void nativeRequestCallback(boolean ok) { calls.add("request " + ok); }
	}

	private ShadowActivity game;
	private s3eGooglePlayServices g = new s3eGooglePlayServices();
	/**
	 * Unique per run so the achievements test can pick out its own entries by prefix.
	 */
	private String id = "id" + System.nanoTime();

	@Before
	public void startGame() {
		calls.clear();
		game = shadowOf(Robolectric.buildActivity(KoboGameActivity.class).setup().get());
	}

	/**
	 * Runs c on a new thread and idles the main looper until it finishes or 5000 ms pass; f.get
	 * then throws TimeoutException if it is still running, or ExecutionException if c threw.
	 */
	private boolean call(Callable<Boolean> c) throws Exception {
		var f = new FutureTask<Boolean>(c);
		new Thread(f).start();
		long end = System.currentTimeMillis() + 5000;
		while (!f.isDone() && System.currentTimeMillis() < end)
			shadowOf(Looper.getMainLooper()).idle();
		return f.get(1, TimeUnit.SECONDS);
	}

	@Test
	public void signInConnectsAndSignOutGatesEveryCall() throws Exception {
		// Single & rather than && so every call runs even after one returns false, here and in the
		// other tests.
		assertTrue(call(() -> g.s3eGooglePlayServicesIsVideoCaptureSupported()
				& g.s3eGooglePlayServicesShowVideoCaptureOverlay()));
		var overlay = game.getNextStartedActivityForResult();
		assertEquals(Videos.ACTION_SHOW_CAPTURE_OVERLAY, overlay.intent.getAction());
		assertEquals(overlay.intent, game.getNextStartedActivity());
		call(() -> { g.s3eGooglePlayServicesSignOut(); return true; });
		int n = 0;
		// Passes id for String parameters, 1 for int and true for any other type; each public
		// boolean s3e method must return false while signed out.
		for (var m : s3eGooglePlayServices.class.getMethods())
			if (m.getName().startsWith("s3e") && m.getReturnType() == boolean.class) {
				n++;
				assertFalse(m.getName(), call(() -> (Boolean) m.invoke(g, Arrays.stream(m.getParameterTypes())
						.map(t -> t == String.class ? id : t == int.class ? (Object) 1 : true).toArray())));
			}
		// A change in the number of such methods fails here until this count is updated.
		assertEquals(13, n);
		assertNull(game.getNextStartedActivity());
		call(() -> { g.s3eGooglePlayServicesSignIn(); return true; });
		assertTrue(call(() -> g.s3eGooglePlayServicesRevealAchievement(id, true)));
		// The first signIn comes from starting the game and the second from SignIn; SignOut and
		// the 13 gated calls add nothing, and request true comes from RevealAchievement.
		assertEquals("[signIn true, signIn true, request true]", calls.toString());
	}

	@Test
	public void scoresLoadBestFirstAndLeaderboardShows() throws Exception {
		assertTrue(call(() -> g.s3eGooglePlayServicesSubmitScore(id, 7, false)
				& g.s3eGooglePlayServicesSubmitScore(id, 42, true)
				& g.s3eGooglePlayServicesLoadTopScores(id, 0, 0, 5, false)
				& g.s3eGooglePlayServicesLoadCurrentPlayerLeaderboardScore(id, 0, 0)
				& g.s3eGooglePlayServicesShowLeaderboard(id)));
		assertEquals("request true", calls.get(1));
		var top = (s3eGooglePlayLeaderboard) calls.get(2);
		var s = top.scores;
		assertEquals(id + " 2 42 1 player1 7", top.id + " " + s.length + " " + s[0].score + " " + s[0].rank + " "
				+ s[0].playerID + " " + s[1].score);
		assertEquals(42, ((s3eGooglePlayLeaderboard) calls.get(3)).scores[0].score);
		Intent shown = game.getNextStartedActivity();
		assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARDS, shown.getAction());
		assertEquals(id, shown.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void achievementsLoadWithStatesAndSteps() throws Exception {
		assertTrue(call(() -> g.s3eGooglePlayServicesUnlockAchievement(id + "u", false)
				& g.s3eGooglePlayServicesIncrementAchievement(id, 2, false)
				& g.s3eGooglePlayServicesIncrementAchievement(id, 3, false)
				& g.s3eGooglePlayServicesLoadAchievements()
				& g.s3eGooglePlayServicesShowAchievements()));
		String loaded = "";
		for (var a : (s3eGooglePlayAchievement[]) calls.get(1))
			if (a.id.startsWith(id))
				loaded += a.id + " " + a.type + a.status + a.currentSteps + ",";
		// The incremented achievement shows 2 + 3 = 5 steps.
		assertEquals(id + "u 000," + id + " 115,", loaded);
		assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS, game.getNextStartedActivity().getAction());
	}
}
