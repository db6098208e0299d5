/*
 * Turns each incoming cloud message into a system notification: onMessageReceived reads the title
 * and body from the message data and showNotification posts them with a tap action that launches
 * the app's own entry activity.
 */
package kobo.device.pushnotifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

public class KoboGcmListenerService extends GcmListenerService
{
	private static final String LOG_TAG = "KoboGcmListenerService";
	/**
	 * Shared by all messages, so each new push replaces the notification still on screen.
	 */
	private static final int NOTIFICATION_ID = 1;
	
	@Override
	public void onMessageReceived(String from, Bundle data)
	{
		// Any failure while reading the data or building the notification is logged and the
		// message is dropped.
		try
		{
			Log.d(LOG_TAG, "Receive notification: " + data.keySet().toString());

			String body = data.getString("body");
			String title = data.getString("title");
			this.showNotification(title, body);
		}
		catch (final Exception e)
		{
			Log.e(LOG_TAG, "onReceive error");
			e.printStackTrace();
		}
	}
	
	private void showNotification(String title, String message)
	{
		// Tapping relaunches the app through its launcher intent; the new-task flag is needed
		// because a service is not an activity context.
		Intent newIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Bitmap icon = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("@drawable/phoenix_icon", "id", getPackageName()));

		// Create the notification
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder.setSmallIcon(getResources().getIdentifier("@drawable/icon_notif", "id", getPackageName()));
		builder.setLargeIcon(icon);
		builder.setContentTitle(title);
		builder.setContentText(message);
		// Auto-cancel removes the notification once tapped; local-only keeps it from being bridged
		// to other devices.
		builder.setAutoCancel(true);
		builder.setLocalOnly(true);

		builder.setContentIntent(contentIntent);
		builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

		// Get a notification manager reference
		NotificationManager notifyMgr = (NotificationManager)getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// Generate the notification
		notifyMgr.notify(NOTIFICATION_ID, builder.build());
	}
}
