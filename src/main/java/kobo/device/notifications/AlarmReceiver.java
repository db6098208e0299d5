/*
 * Receives the broadcasts scheduled by AlarmNotificationManager and, only while the app is marked
 * paused, turns their extras into a system notification whose tap opens the stored action as a URI
 * with a view intent.
 */
package kobo.device.notifications;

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

public class AlarmReceiver extends BroadcastReceiver
{
	/**
	 * Every alarm is posted under this one id, so a newer notification replaces the one still
	 * shown.
	 */
	private static final int CUSTOM_NOTIF_ID = 1;

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		// While the app is in the foreground the alarm is dropped, not deferred.
		if (AlarmNotificationManager.sAppPaused)
		{
			// Missing extras or a null action make the calls below throw; the catch logs and drops
			// that alarm.
			try
			{
				Bundle bundle = intent.getExtras();
				String message = bundle.getString("alarm_message");
				String title = bundle.getString("alarm_title");
				String action = bundle.getString("alarm_action");
				bundle.getInt("alarm_id");

				this.showNotification(context, title, message, action);
			}
			catch (final Exception e)
			{
				Log.e("AlarmReceiver", "onReceive error");
				e.printStackTrace();
			}
		}
	}

	public void showNotification(final Context context, final String title, final String message, final String action)
	{
		Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
		// The receiver's context is not an activity, so starting one from it needs a new task.
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Bitmap icon = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("@drawable/icon", "id", context.getPackageName()));

		// Create the notification
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(context.getResources().getIdentifier("@drawable/icon_notif", "id", context.getPackageName()));
		builder.setLargeIcon(icon);
		builder.setContentTitle(title);
		builder.setContentText(message);
		builder.setAutoCancel(true);
		builder.setLocalOnly(true);

		builder.setContentIntent(contentIntent);
		builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

		// Get a notification manager reference
		NotificationManager notifyMgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Generate the notification
		notifyMgr.notify(CUSTOM_NOTIF_ID, builder.build());
	}
}
