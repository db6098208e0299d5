/*
 * Tests push registration and incoming messages, with the native TokenRegisteredCallback shadowed
 * into NativePush.calls. Starting the game starts KoboRegistrationIntentService; running it calls
 * the native callback and saves a token with an appVersion in the GCM_TOKEN preferences.
 * getNotificationToken returns that token only while the stored version matches, otherwise an
 * empty string plus a new registration. A GCM message shows a notification that opens
 * SplashActivity.
 */
package kobo.device.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import kobo.device.KoboGameActivity;
import kobo.device.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushNotificationsTest.NativePush.class)
public class PushNotificationsTest {

	@Implements(KoboPushNotifications.class)
	public static class NativePush {
		static List<String> calls = new ArrayList<String>();

		@Implementation
		protected static void TokenRegisteredCallback() {
			calls.add("registered");
		}
	}

	private Application app;

	@Before
	public void setUp() {
		NativePush.calls.clear();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Pops the next started service and fails unless it is a registration; with none started,
	 * started is null and the call throws.
	 */
	private Intent nextRegistration() {
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(KoboRegistrationIntentService.class.getName(), started.getComponent().getClassName());
		return started;
	}

	@Test
	public void registrationSavesTokenAndTellsNativeCode() {
		ActivityController<KoboGameActivity> c = Robolectric.buildActivity(KoboGameActivity.class);
		KoboPushNotifications push = new KoboPushNotifications();
		c.setup();
		Intent started = nextRegistration();
		assertEquals("", push.getNotificationToken());
		// Reading the token before one exists starts another registration.
		nextRegistration();

		Robolectric.buildIntentService(KoboRegistrationIntentService.class, started).create().startCommand(0, 1);
		assertEquals("[registered]", NativePush.calls.toString());
		String token = "com.misavex.phoenix:GCM:000000000000";
		assertEquals(token, push.getNotificationToken());
		// A valid token starts no service.
		assertNull(shadowOf(app).getNextStartedService());
		SharedPreferences prefs = c.get().getSharedPreferences("GCM_TOKEN", 0);
		assertEquals(270180046, prefs.getInt("appVersion", 0));

		// commit writes at once, so the next read sees the older version.
		prefs.edit().putInt("appVersion", 270180045).commit();
		assertEquals("", push.getNotificationToken());
		nextRegistration();

		// Starting KoboInstanceIDListenerService also starts a registration.
		Robolectric.buildService(KoboInstanceIDListenerService.class).create().startCommand(0, 1);
		nextRegistration();
	}

	@Test
	public void messageShowsNotificationOpeningTheApp() {
		Intent message = new Intent().putExtra("from", "000000000000").putExtra("title", "T").putExtra("body", "B");
		Robolectric.buildService(KoboGcmListenerService.class, message).create().startCommand(0, 1);
		// "notification" is Context.NOTIFICATION_SERVICE; the message is posted under id 1.
		Notification n = shadowOf((NotificationManager) app.getSystemService("notification")).getNotification(1);
		assertEquals("T", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("B", n.extras.getString(Notification.EXTRA_TEXT));
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
	}
}
