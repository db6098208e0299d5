/*
 * Robolectric tests for FacebookWrapper's login outcomes, token accessors, and game request and
 * share dialogs, each run against a started KoboGameActivity. The NativeFacebook shadow records
 * every nativeLoginCallback value, so tests can check the sequence that reached native code. Each
 * dialog is checked by reading the intent the wrapper starts for result on FacebookActivity,
 * including the params bundle carried under the SDK's protocol extra.
 */
package kobo.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.FacebookDialogFragment;
import com.facebook.login.LoginFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FacebookWrapperTest.NativeFacebook.class)
public class FacebookWrapperTest {

	@Implements(FacebookWrapper.class)
	public static class NativeFacebook {
		/**
		 * Static and shared across tests; startGame clears it.
		 */
		static List<Boolean> calls = new ArrayList<Boolean>();

		@Implementation
		protected void nativeLoginCallback(boolean success) {
			calls.add(success);
		}
	}

	private Activity activity;
	private FacebookWrapper fb;
	/**
	 * The accessor test expects user id "42", the "email" permission and the declined
	 * "user_friends" permission from this token.
	 */
	private final AccessToken token = new AccessToken("tok", "1", "42", Arrays.asList("email"),
			Arrays.asList("user_friends"), null, null, null);

	@Before
	public void startGame() {
		NativeFacebook.calls.clear();
		// The SDK's background work (token refresh, settings) and event uploads would reach its servers.
		FacebookSdk.setExecutor(r -> {});
		AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY);
		activity = Robolectric.buildActivity(KoboGameActivity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		fb = new FacebookWrapper();
		fb.Init("1");
		// Cleared after Init so that each test starts with no current token, whatever the SDK set
		// up.
		AccessToken.setCurrentAccessToken(null);
	}

	private IntentForResult started(String action) {
		// If nothing was started, r is null and the next line throws, which fails the test.
		IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(FacebookActivity.class.getName(), r.intent.getComponent().getClassName());
		assertEquals(action, r.intent.getAction());
		return r;
	}

	private Bundle params(Intent dialog) {
		// Dialog arguments sit in a "params" bundle inside the SDK's method-arguments extra.
		return dialog.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
	}

	private Bundle dialogParams() {
		return params(started("FacebookDialogFragment").intent);
	}

	@Test
	public void loginOutcomesReachNativeCode() {
		AccessToken.setCurrentAccessToken(token);
		// A serialized token lets Login restore a session with no UI; both restores below report
		// true and start no activity.
		String saved = fb.getSerializedAccessToken();
		fb.Logout();
		assertNull(AccessToken.getCurrentAccessToken());
		fb.Login(false, new String[] {"email"}, saved);
		assertEquals(token, AccessToken.getCurrentAccessToken());
		fb.Login(false, new String[] {"email"}, "7;ab;c");
		// "7;ab;c" yields user id "7" and token text "ab;c", so only the first ';' separates the
		// two parts.
		assertEquals("7 ab;c", AccessToken.getCurrentAccessToken().getUserId() + " " + fb.getAccessToken());
		assertEquals("[true, true]", NativeFacebook.calls.toString());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		// An empty serialized token falls back to the interactive login screen.
		fb.Login(false, new String[] {"email"}, "");
		IntentForResult login = started("NATIVE_WITH_FALLBACK");
		FacebookActivity screen = Robolectric.buildActivity(FacebookActivity.class, login.intent).setup().get();
		assertTrue(screen.getCurrentFragment() instanceof LoginFragment);
		// Pressing back cancels the login screen, and its result is handed back to the game
		// activity to report the outcome.
		screen.onBackPressed();
		shadowOf(activity).receiveResult(login.intent, shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
		fb.Reauthorize(new String[] {"publish_actions"}, true);
		started("NATIVE_WITH_FALLBACK");
		fb.Reauthorize(new String[] {"publish_actions"}, false);
		fb.Login(false, null, null);
		// Neither Reauthorize with false nor Login with null permissions starts an activity.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		fb.Login(true, new String[] {"email"}, null);
		// A true first argument to Login selects the web-only login behaviour instead of native
		// with fallback.
		started("WEB_ONLY");
		fb.Login(false, new String[] {"email"}, null);
		started("NATIVE_WITH_FALLBACK");
		// Only the two restored logins report true; the rest of the run adds three false values.
		assertEquals("[true, true, false, false, false]", NativeFacebook.calls.toString());
	}

	@Test
	public void tokenAccessorsFollowTheCurrentToken() {
		// With no current token, both token strings are empty and both permission arrays have no
		// entries.
		assertEquals("", fb.getAccessToken() + fb.getSerializedAccessToken());
		assertEquals(0, fb.GetPermissions().length + fb.GetDeclinedPermissions().length);
		// Empty, malformed and JSON-looking inputs all give an empty user id rather than throwing.
		assertEquals("", fb.getUserIdFromSerializedAccessToken(""));
		assertEquals("", fb.getUserIdFromSerializedAccessToken("x"));
		assertEquals("", fb.getUserIdFromSerializedAccessToken("{}"));
		assertEquals("7", fb.getUserIdFromSerializedAccessToken("7;ab"));

		AccessToken.setCurrentAccessToken(token);
		assertEquals("tok", fb.getAccessToken());
		assertEquals("42", fb.getUserIdFromSerializedAccessToken(fb.getSerializedAccessToken()));
		assertArrayEquals(new String[] {"email"}, fb.GetPermissions());
		assertArrayEquals(new String[] {"user_friends"}, fb.GetDeclinedPermissions());
	}

	@Test
	public void dialogsStartWithTheirContent() {
		// With recipients, "to" lists them joined by commas and no filter is set.
		fb.SendGameRequeset(new String[] {"1", "2"}, "m", "t", "d", true);
		Bundle p = dialogParams();
		assertEquals("1,2 null m", p.getString("to") + " " + p.getString("filters") + " " + p.getString("message"));
		fb.SendGameRequeset(new String[0], "m", "t", "d", true);
		// With no recipients, the boolean chooses the filter: true gives app_users and false gives
		// app_non_users.
		assertEquals("app_users", dialogParams().getString("filters"));
		fb.SendGameRequeset(new String[0], "m", "t", "d", false);
		assertEquals("app_non_users", dialogParams().getString("filters"));

		fb.ShareLink("http://a.test/x", "T", "D", "http://a.test/i.png", "r");
		Intent share = started("FacebookDialogFragment").intent;
		assertEquals("http://a.test/x", params(share).getString("link"));
		// The share intent must build into a FacebookActivity showing a FacebookDialogFragment.
		assertTrue(Robolectric.buildActivity(FacebookActivity.class, share).setup().get()
				.getCurrentFragment() instanceof FacebookDialogFragment);
	}
}
