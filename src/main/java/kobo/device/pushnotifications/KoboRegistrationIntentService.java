/*
 * Fetches a cloud-messaging token on the worker thread of an IntentService, using a sender id read
 * from the manifest meta-data, then saves it through KoboPushNotifications and notifies native
 * code.
 */
package kobo.device.pushnotifications;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

public class KoboRegistrationIntentService extends IntentService
{
	static final String SENDER_ID_KEY = "com.misavex.GcmSenderId";
	private static final String TAG = "KoboRegService";
	private static final String[] TOPICS = { "global" };

	public KoboRegistrationIntentService()
	{
		// The name passed to the superclass labels its worker thread.
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{		
			try
			{
				// Get the sender id
				InstanceID instanceID = InstanceID.getInstance(this);
				ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
				// metaData is null when the manifest declares no meta-data, which throws here and
				// ends in the catch below.
				String senderId = ai.metaData.getString(SENDER_ID_KEY);

				// Get the registration ID (called token)
				String token = instanceID.getToken(senderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
				Log.i(TAG, "GCM Registration Token received");

				// Send the token back to the native
				this.onTokenReceived(token);
			}
			catch (Exception e)
			{
				// Failures are only logged at debug level; nothing is saved and native code is not
				// called.
				Log.d(TAG, "Failed to complete token refresh", e);
			}
	}

	private void onTokenReceived(String token)
	{
		KoboPushNotifications.saveTokenId(getApplicationContext(), token);
		KoboPushNotifications.TokenRegisteredCallback();
	}
}
