/*
 * Runs one scenario against two alarm managers, the kobo.device one and the com.misavex one built
 * from the activity, each with its own receiver; methods are found by name through reflection, so
 * the two need no common type. The scenario schedules an alarm, replays its saved intent to the
 * receiver with the game resumed and then paused, checks the notification and its tap intent, then
 * wraps the alarm ids and cancels alarms.
 */
package kobo.device.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kobo.device.KoboGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmNotificationTest {
	private static final int DELAY = 3000000;
	private ActivityController<KoboGameActivity> game;
	private Application app;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(KoboGameActivity.class).setup();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Matches by name only and invokes the first hit, so each name needs a single public method.
	 */
	private static Object call(Object o, String name, Object... args) throws Exception {
		for (Method m : o.getClass().getMethods())
			if (m.getName().equals(name))
				return m.invoke(o, args);
		throw new NoSuchMethodException(name);
	}

	private void alarmsAndNotifications(Object mgr, BroadcastReceiver receiver) throws Exception {
		Field id = mgr.getClass().getDeclaredField("sAlarmId");
		id.setAccessible(true);
		// Reset so the first alarm gets id 1 whichever test ran before.
		id.setInt(null, 0);
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		ShadowNotificationManager notes = shadowOf(app.getSystemService(NotificationManager.class));
		long before = System.currentTimeMillis();
		assertEquals(1, call(mgr, "addAlarm", DELAY, "Title", "Text", "https://example.com/go"));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The delay is in seconds: 3000000 s is 3000000000 ms, beyond the int range, hence 1000L.
		long at = alarm.getTriggerAtMs() - DELAY * 1000L;
		assertTrue(at >= before && at <= System.currentTimeMillis());

		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		game.pause().resume();
		receiver.onReceive(app, fired);
		game.pause();
		receiver.onReceive(app, new Intent());
		// Neither a firing while the game is resumed nor an intent without the alarm's data posts
		// anything; only the next firing while paused does.
		assertEquals(0, notes.size());
		receiver.onReceive(app, fired);
		Notification n = notes.getAllNotifications().get(0);
		assertEquals("Title", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Text", n.extras.getString(Notification.EXTRA_TEXT));
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, tap.getAction());
		assertEquals("https://example.com/go", tap.getDataString());

		for (int i = 2; i <= 255; i++)
			assertEquals(i, call(mgr, "addAlarm", 60, "T", "M", "a:b"));
		// Ids run 2 to 255, then wrap to 1; the count stays 255, so the new alarm 1 replaces the
		// old one.
		assertEquals(1, call(mgr, "addAlarm", 60, "T", "M", "a:b"));
		assertEquals(255, alarms.getScheduledAlarms().size());
		call(mgr, "cancelAlarm", 2);
		assertEquals(254, alarms.getScheduledAlarms().size());
		call(mgr, "cancelAllAlarm");
		assertEquals(0, alarms.getScheduledAlarms().size());
		// cancelAllAlarm also removes the notification posted earlier.
		assertEquals(0, notes.size());
	}

	@Test
	public void deviceManagerSchedulesAndNotifies() throws Exception {
		alarmsAndNotifications(new AlarmNotificationManager(), new AlarmReceiver());
	}

	@Test
	public void joinedManagerSchedulesAndNotifies() throws Exception {
		alarmsAndNotifications(new com.misavex.AlarmNotification.AlarmNotificationManager(game.get()),
				new com.misavex.AlarmNotification.AlarmReceiver());
	}
}
