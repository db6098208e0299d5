/*
 * Manages the cloud-messaging registration token for native code. On creation it starts
 * KoboRegistrationIntentService, which later stores the token through saveTokenId and fires the
 * native TokenRegisteredCallback; getNotificationToken then reads it back from private
 * preferences. A stored token is returned only while the app version code saved with it matches
 * the running one, and asking for a token when none is usable starts registration again.
 * Registration and token lookup are skipped when Google Play services are unavailable.
 */
package kobo.device.pushnotifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import kobo.device.AppActivitySlave;
import kobo.device.AppBaseActivity;

class KoboPushNotifications extends AppActivitySlave
{
	private static final String TAG = "kobPushNotif";
	private static final String SHARED_PREFS = "GCM_TOKEN";
	public static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	boolean serviceStarted = false;

	@Override
	protected void onCreate(Bundle b)
	{
		Log.v(TAG,"onCreate");
		startRegistrationService();
	}

	public void startRegistrationService()
	{
		if (!serviceStarted && checkPlayServices())
		{
			Intent intent = new Intent(getActivity().getApplicationContext(), KoboRegistrationIntentService.class);
			AppBaseActivity.getMainActivity().startService(intent);
		}
	}

	public String getNotificationToken()
	{
		String token;
		// Returns an empty string both when Play services are missing and when no valid token is
		// stored yet; in the latter case the real token arrives later through the native callback.
		if (checkPlayServices())
		{
			token = getToken(getActivity().getApplicationContext());
			if (token.isEmpty())
			{
				startRegistrationService();
			}
			else
			{
				Log.d(TAG, "Notification token found");
			}
		}
		else
		{
			Log.i(TAG, "No valid Google Play Services APK found.");
			token = "";
		}
		return token;
	}

	private boolean checkPlayServices()
	{
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(getActivity().getApplicationContext());
		if (result != ConnectionResult.SUCCESS)
		{
			// Shows the platform's resolution dialog when the user can fix the problem, yet still
			// reports false for this call.
			if (googleAPI.isUserResolvableError(result))
			{
				googleAPI.getErrorDialog(AppBaseActivity.getMainActivity(), result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			}
			return false;
		}

		return true;
	}

	static void saveTokenId(Context context, String token)
	{
		final SharedPreferences prefs = getGcmPreferences();
		int appVersion = getAppVersion(context);
		Log.i(TAG, "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, token);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		// Writes synchronously; it is called from the registration service's worker thread, not
		// the UI thread.
		editor.commit();
	}

	protected String getToken(final Context context)
	{
		final SharedPreferences prefs = getGcmPreferences();
		String tokenId = prefs.getString(PROPERTY_REG_ID, "");
		if (tokenId.isEmpty())
		{
			Log.i(TAG, "Token not found.");
			tokenId = "";
		}
		else
		{
			// Defaulting to Integer.MIN_VALUE makes a token saved without a version count as
			// stale.
			int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
			int currentVersion = getAppVersion(context);
			if (registeredVersion != currentVersion)
			{
				Log.i(TAG, "App version changed.");
				tokenId = "";
			}
		}
		return tokenId;
	}

	private static int getAppVersion(Context context)
	{
		try
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	private static SharedPreferences getGcmPreferences()
	{
		// Needs the main activity to exist, since the preferences come from its context;
		// saveTokenId relies on this too.
		return AppBaseActivity.getMainActivity().getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * Implemented in native code and invoked right after a new token has been saved.
	 */
	public static native void TokenRegisteredCallback();
}
