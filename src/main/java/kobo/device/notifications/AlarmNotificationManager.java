/*
 * Schedules delayed local notifications through the system alarm service and cancels them again.
 * addAlarm packs the title, message and action into a broadcast for AlarmReceiver, keyed by an id
 * that cycles from 1 to MAX_ALARM, and cancelAllAlarm walks that same range. The static sAppPaused
 * flag, kept by the lifecycle callbacks, is what AlarmReceiver reads to decide whether to post the
 * notification.
 */
package kobo.device.notifications;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

import kobo.device.AppActivitySlave;

public class AlarmNotificationManager extends AppActivitySlave
{
	/**
	 * Starts true so that in a fresh process where no manager has been built, such as one woken
	 * only by an alarm, the receiver still shows the notification.
	 */
	public static boolean sAppPaused = true; //set in onPause() and onResume()

	protected static final int MAX_ALARM = 255;

	protected static int sAlarmId = 0;

	protected Context mContext;

	public AlarmNotificationManager()
	{
		super();

		mContext = getActivity().getApplicationContext();

		sAppPaused = false;
	}

	public void cancelAlarm(int i_alarmId)
	{
		AlarmManager am = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(mContext, AlarmReceiver.class);
		// A PendingIntent matches on request code and target intent, not extras, so this finds the
		// one addAlarm made with the same id.
		PendingIntent sender = PendingIntent.getBroadcast(getActivity(), i_alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(sender);
	}

	public int addAlarm(int i_delayInSeconds, final String i_title, final String i_message, final String i_action)
	{
		// Ids wrap: once 255 has been handed out the counter resets, so the next call returns 1
		// and reuses that request code, replacing any alarm still pending under it.
		if (sAlarmId >= MAX_ALARM)
		{
			sAlarmId = 0;
		}

		sAlarmId++;

		Log.d("kobAlarmNotificationAdd", "Add in " + i_delayInSeconds + " seconds, title: " + i_title + ", message: " + i_message + ", action : " + i_action);

		Calendar cal = Calendar.getInstance();
		// Widening before multiplying avoids int overflow; for example 3,000,000 seconds times
		// 1000 is 3e9, beyond the int maximum.
		long delayMilli = (long) i_delayInSeconds * 1000;
		cal.setTimeInMillis(cal.getTimeInMillis() + delayMilli);

		Intent intent = new Intent(mContext, AlarmReceiver.class);
		intent.putExtra("alarm_id", sAlarmId);
		intent.putExtra("alarm_message", i_message);
		intent.putExtra("alarm_title", i_title);
		intent.putExtra("alarm_action", i_action);

		PendingIntent sender = PendingIntent.getBroadcast(mContext, sAlarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Schedule the alarm!
		AlarmManager am = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);

		return sAlarmId;
	}
	public void cancelAllAlarm()
	{
		int i = 1;
		while (i <= MAX_ALARM)
		{
			cancelAlarm(i);
			i++;
		}
		sAlarmId = 0;

		NotificationManager notifyMgr = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notifyMgr.cancelAll();
	}

	@Override
	protected void onPause()
	{
		sAppPaused = true;
	}

	@Override
	protected void onResume()
	{
		sAppPaused = false;
	}
}
