/*
 * Gives native code static access to device facts and platform actions. Each call reaches the
 * platform through the activity that AppBaseActivity.getMainActivity() returns, so that activity
 * must exist before any call. Most methods act or return at once. openDialog instead posts its
 * work to the UI thread and reports the outcome later through the native onDialogConfirmed or
 * onDialogCanceled callbacks. getDeviceUniqueId walks a chain of fallbacks until one identifier is
 * found.
 */
package kobo.device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

import java.util.Locale;

public class AndroidDevice {

	private static final String LOG_TAG = "AndroidDevice";

	// get the iso 639 2-digit language code 
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
	
	public static String getMachineName() {
		return Build.MODEL;
	}

	public static int getDeviceDpi() {
		// Screen density in dots per inch, for example 480 on an xxhdpi screen.
		return AppBaseActivity.getMainActivity().getResources().getDisplayMetrics().densityDpi;
	}
	
	public static void openURL(String urlStr)
	{
		Uri url = Uri.parse(urlStr);
		Intent intent = new Intent(Intent.ACTION_VIEW, url);
		// Starting an intent that no installed activity handles would throw, so a URL nothing can
		// open is dropped without any error.
		if (intent.resolveActivity(AppBaseActivity.getMainActivity().getPackageManager()) != null)
			AppBaseActivity.getMainActivity().startActivity(intent);
	}

	public static void exitApplication()
	{
		// finish() only closes the activity; System.exit(0) then ends the whole process, native
		// state included.
		AppBaseActivity.getMainActivity().finish();
		System.exit(0);
	}

	private static native void onDialogConfirmed(String text);
	private static native void onDialogCanceled();

	/**
	 * Shows a text prompt with one field; the typed text or a cancel reaches native code later
	 * through a callback, since the method itself returns nothing.
	 */
	public static void openDialog(final String title, final String defaultValue, final int maxLen, final boolean isPassword)
	{
		// Dialogs must be built on the UI thread, and the caller, such as a native thread, may not
		// be on it.
		AppBaseActivity.getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(AppBaseActivity.getMainActivity());
				builder.setTitle(title);

				final EditText input = new EditText(AppBaseActivity.getMainActivity());

				// A maxLen of zero or less leaves the length unlimited; a maxLen of 8 stops typing
				// at eight characters.
				if (maxLen > 0)
				{
					InputFilter[] filterArray = new InputFilter[1];
					filterArray[0] = new InputFilter.LengthFilter(maxLen);
					input.setFilters(filterArray);
				}

				input.setText(defaultValue);

				// The password variation masks the characters as they are typed.
				int inputType = (isPassword ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) : InputType.TYPE_CLASS_TEXT);
				input.setInputType(inputType);

				builder.setView(input);

				// Set up the buttons
				builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = input.getText().toString();
						onDialogConfirmed(text);
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onDialogCanceled();
					}
				});

				// Back closes the dialog without pressing either button; this listener reports
				// that case to native code as a cancel as well.
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialogInterface) {
						onDialogCanceled();
					}
				});

				builder.show();

			}
		});
	}
	
	
	public static void genericShare(String popupTitle,String shareSubject,String shareContent){
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		sendIntent.setType("text/plain");
		// The chooser lets the user pick the receiving app, under the popupTitle heading.
		AppBaseActivity.getMainActivity().startActivity(Intent.createChooser(sendIntent,popupTitle));
	}

	/**
	 * Tries ANDROID_ID first, then Build.SERIAL, then the telephony device id. It returns an empty
	 * string when the last step yields nothing or is refused.
	 */
	public static String getDeviceUniqueId() {
		String result = Settings.Secure.getString(AppBaseActivity.getMainActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

		if (result == null) {
			Log.d(LOG_TAG, "getDeviceUniqueId : Failed to get Secure.ANDROID_ID, trying Build.SERIAL");

			try {
				if (Build.SERIAL != null) {
					return Build.SERIAL;
				}
			} catch (Exception e) {
				Log.d(LOG_TAG, "getDeviceUniqueId : Failed to get Build.SERIAL, trying TelephonyManager.getDeviceId", e);

			}
			try {
				TelephonyManager telephonyManager = (TelephonyManager) AppBaseActivity.getMainActivity().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
				result = telephonyManager.getDeviceId();
				if (result == null || result == "") {
					result = "";
				}
			} catch (SecurityException se) {
				// Reading the telephony device id needs the phone-state permission; without it the
				// result falls back to an empty string.
				result = "";
				Log.d(LOG_TAG, "getDeviceUniqueId : Failed to get TelephonyManager.getDeviceId. Check the app has the READ_PHONE_STATE permission ?", se);
			}
		}

		return result;
	}
}
