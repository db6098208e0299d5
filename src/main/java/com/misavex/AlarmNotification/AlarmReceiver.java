/*
 * Turns alarm broadcasts into a system notification, but only while AlarmNotificationManager
 * reports the app as paused. Tapping the notification opens the alarm's action string as a VIEW
 * intent.
 */
package com.misavex.AlarmNotification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {
	
	private static final int CUSTOM_NOTIF_ID = 1;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// In the foreground the alarm is dropped and no notification is shown.
		if (AlarmNotificationManager.sAppPaused)
		{
			// A missing extras bundle or a failure while building the notification is logged here
			// rather than rethrown.
			try {
				Bundle extras =  intent.getExtras();
				String msg = extras.getString("alarm_message");
				String title = extras.getString("alarm_title");
				String action = extras.getString("alarm_action");
				
				showNotification(context, title, msg, action);
			}
			catch(Exception e) 
			{
				Log.e("AlarmReceiver", "onReceive error");
				e.printStackTrace();
			}
		}
	}
	
	public void showNotification(Context context, String title, String message, String action) {
		Intent intent;
		PendingIntent pendingIntent;

		// The action string is opened by whatever handles ACTION_VIEW for that URI, for example a
		// browser for a web address.
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
		// Needed because the activity is started from a receiver context, not from an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Icons are looked up by name at runtime instead of through the generated R class.
		final Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("@drawable/icon", "id", context.getPackageName()));
		
		NotificationCompat.Builder builder = 
				new NotificationCompat.Builder(context)
					.setSmallIcon(context.getResources().getIdentifier("@drawable/icon_notif", "id", context.getPackageName()))
					.setLargeIcon(largeIcon)
					.setContentTitle(title)
					.setContentText(message)
					.setAutoCancel(true)
					.setLocalOnly(true)
					.setContentIntent(pendingIntent);
		
		NotificationManager notificationManager =
		    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A fixed id makes each new notification replace the previous one.
		notificationManager.notify(CUSTOM_NOTIF_ID, builder.build());	
	}
}
