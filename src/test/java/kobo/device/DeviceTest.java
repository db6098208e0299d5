/*
 * Robolectric tests for the static helpers in AndroidDevice, AndroidFileSystem and AndroidNetInfo,
 * each run against a freshly started KoboGameActivity. The NativeDevice shadow replaces
 * AndroidDevice's two dialog callbacks with recorders, so the dialog test can check which outcomes
 * reached native code and in what order. The other tests set platform state through Robolectric
 * shadows, Settings or reflection, then compare what the helpers return.
 */
package kobo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceTest.NativeDevice.class)
public class DeviceTest {

	/**
	 * Stands in for AndroidDevice's dialog callbacks, turning each one into an entry in calls.
	 */
	@Implements(AndroidDevice.class)
	public static class NativeDevice {
		/**
		 * Static, so it outlives a single test; startGame clears it before each test.
		 */
		static List<String> calls = new ArrayList<String>();

		@Implementation
		protected static void onDialogConfirmed(String text) {
			calls.add("confirmed " + text);
		}

		@Implementation
		protected static void onDialogCanceled() {
			calls.add("canceled");
		}
	}

	private KoboGameActivity activity;

	@Before
	public void startGame() {
		NativeDevice.calls.clear();
		// The test's lookups, such as the content resolver, package manager and started
		// activities, all go through this activity.
		activity = Robolectric.buildActivity(KoboGameActivity.class).setup().get();
	}

	private AlertDialog openDialog(boolean isPassword) {
		// The dialog test expects the initial text "abcdef" to appear as "abcd", so 4 caps the
		// shown text at four characters here.
		AndroidDevice.openDialog("Name", "abcdef", 4, isPassword);
		// Idling runs any work openDialog posted to the main looper, so the dialog exists before
		// ShadowAlertDialog is asked for the latest one.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void dialogAnswersReachNativeCode() {
		AlertDialog dialog = openDialog(false);
		EditText input = (EditText) shadowOf(dialog).getView();
		assertEquals("abcd", input.getText().toString());
		assertEquals(InputType.TYPE_CLASS_TEXT, input.getInputType());
		// The positive button sends the field's text, "abcd", to onDialogConfirmed.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// The negative button reports a cancel.
		openDialog(false).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		dialog = openDialog(true);
		// With isPassword set, the input type adds the password variation to plain text.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) shadowOf(dialog).getView()).getInputType());
		// Cancelling the dialog itself, as back or an outside tap would, also reports a cancel
		// once the looper delivers it.
		dialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		// The order matches the three actions: confirm, negative button, dialog cancel.
		assertEquals("[confirmed abcd, canceled, canceled]", NativeDevice.calls.toString());
	}

	@Test
	@Config(qualifiers = "fr-xhdpi")
	public void describesTheDevice() {
		ShadowBuild.setModel("Phone 9");
		assertEquals("fr", AndroidDevice.getLanguage());
		assertEquals("Phone 9", AndroidDevice.getMachineName());
		assertEquals(320, AndroidDevice.getDeviceDpi());
		// Both directory paths come back with a trailing slash.
		assertEquals(activity.getCacheDir().getAbsolutePath() + "/", AndroidFileSystem.getCacheDir(activity));
		assertEquals(activity.getFilesDir().getAbsolutePath() + "/", AndroidFileSystem.getFilesDir(activity));
	}

	@Test
	public void uniqueIdFallsBackFromAndroidIdToSerialToTelephony() {
		// Each source is cleared in turn to reach the next one: ANDROID_ID, then Build.SERIAL,
		// then the telephony device id.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
		assertEquals("android-id", AndroidDevice.getDeviceUniqueId());
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "serial");
		assertEquals("serial", AndroidDevice.getDeviceUniqueId());
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", null);
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setDeviceId("imei");
		telephony.setReadPhoneStatePermission(false);
		// Without the phone-state permission, the telephony id is not used, and the result is an
		// empty string rather than null.
		assertEquals("", AndroidDevice.getDeviceUniqueId());
		telephony.setReadPhoneStatePermission(true);
		assertEquals("imei", AndroidDevice.getDeviceUniqueId());
	}

	@Test
	public void opensOnlyUrlsThatSomethingHandlesAndSharesText() {
		// No activity resolves this URL, so openURL starts nothing.
		AndroidDevice.openURL("https://example.com/nothing");
		assertNull(shadowOf(activity).getNextStartedActivity());
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/news"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "Browser";
		// Registering a resolver for the view intent is what lets openURL start it.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
		AndroidDevice.openURL("https://example.com/news");
		assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());

		// genericShare wraps a plain-text SEND intent in a chooser; the title goes on the chooser,
		// and the subject and text go on the inner intent.
		AndroidDevice.genericShare("Share with", "Subject", "Look at this");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("Look at this", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void reportsTheConnectivityType() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Pairs each active network type with the code getConnectivityType is expected to return.
		int[][] cases = { { ConnectivityManager.TYPE_ETHERNET, 0 }, { ConnectivityManager.TYPE_WIFI, 1 }, { ConnectivityManager.TYPE_MOBILE, 2 }, { ConnectivityManager.TYPE_BLUETOOTH, 3 } };
		for (int[] c : cases) {
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, c[0], 0, true, NetworkInfo.State.CONNECTED));
			assertEquals(c[1], AndroidNetInfo.getConnectivityType());
		}
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		// A disconnected Wi-Fi network returns 3, the same code as Bluetooth.
		assertEquals(3, AndroidNetInfo.getConnectivityType());
		shadowOf(cm).setActiveNetworkInfo(null);
		// With no active network, the result is also 3.
		assertEquals(3, AndroidNetInfo.getConnectivityType());
	}
}
