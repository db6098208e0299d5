/*
 * Schedules delayed local notifications through AlarmManager and tracks in a static flag whether
 * the host activity is paused. Each alarm is a broadcast to AlarmReceiver carrying a title, a
 * message and an action in its extras. addAlarm hands out request codes that cycle through
 * 1..MAX_ALARM, and cancelAlarm and cancelAllAlarm rebuild PendingIntents with those codes to
 * cancel them. The constructor and the onPause and onResume overrides set the flag, which
 * AlarmReceiver reads to decide whether to show anything.
 */
package com.misavex.AlarmNotification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

import kobo.device.AppActivitySlave;

public class AlarmNotificationManager extends AppActivitySlave {
	/**
	 * Starts true, so a receiver running before any manager is constructed still shows
	 * notifications; the constructor and onResume clear it.
	 */
	public static boolean sAppPaused = true;
	
	protected Activity mActivity = null;
	protected Context mContext = null;
	/**
	 * Last request code handed out, shared by all instances; 0 means none yet.
	 */
	protected static int sAlarmId = 0;
	
	protected static final int MAX_ALARM = 255;

	public AlarmNotificationManager(Activity activity)
	{
		super();
		
		mActivity = activity;
		mContext = activity.getApplicationContext();
		
		sAppPaused = false;
	}
	
	public void cancelAlarm(int id)
	{
		AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(mContext, AlarmReceiver.class);
		// PendingIntent matching ignores extras, so this bare intent with the same request code
		// matches the one addAlarm registered.
		PendingIntent sender = PendingIntent.getBroadcast(mActivity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(sender);
	}
	
	public int addAlarm(int intDelaySeconds, String title, String msg, String webUrl)
	{
		// Wraps after 255, so the 256th alarm reuses id 1 and replaces alarm 1 if it is still
		// pending.
		if (sAlarmId >= MAX_ALARM) {
			sAlarmId = 0;
		}
		
		sAlarmId++;
		
		Log.d("kobAlarmNotificationAdd", "Add in " + intDelaySeconds + " seconds, title: " + title + ", message: " + msg + ", action : " + webUrl);		
		Calendar now = Calendar.getInstance();
		// Widened to long before multiplying, so delays above 2,147,483 seconds do not overflow.
		now.setTimeInMillis(now.getTimeInMillis() + ((long) intDelaySeconds * 1000));
		
		Intent alarmIntent = new Intent(mContext, AlarmReceiver.class);		
		alarmIntent.putExtra("alarm_message", msg);
		alarmIntent.putExtra("alarm_title", title);
		alarmIntent.putExtra("alarm_action", webUrl);
		PendingIntent pending = PendingIntent.getBroadcast(mContext, sAlarmId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP fires at wall-clock time and wakes the device if it sleeps.
		alarmManager.set(AlarmManager.RTC_WAKEUP, now.getTimeInMillis(), pending);
		
		// Callers keep this id to pass to cancelAlarm later.
		return sAlarmId;
	}
	
	public void cancelAllAlarm()
	{
		// Covers every id addAlarm can return, since it does not record which ones are live.
		for (int i=1; i<=MAX_ALARM; i++) {
	        PendingIntent pending = PendingIntent.getBroadcast(mContext, i, new Intent(mContext, AlarmReceiver.class), 0);
	        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
	        alarmManager.cancel(pending);
		}
		
		// Reset so the next addAlarm returns 1.
		sAlarmId = 0;
		
		NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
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
