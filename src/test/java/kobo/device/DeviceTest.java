package kobo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceTest.NativeDevice.class)
public class DeviceTest {

	@Implements(AndroidDevice.class)
	public static class NativeDevice {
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
		activity = Robolectric.buildActivity(KoboGameActivity.class).setup().get();
	}

	private AlertDialog openDialog(boolean isPassword) {
		AndroidDevice.openDialog("Name", "abcdef", 4, isPassword);
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void dialogAnswersReachNativeCode() {
		AlertDialog dialog = openDialog(false);
		EditText input = (EditText) shadowOf(dialog).getView();
		assertEquals("abcd", input.getText().toString());
		assertEquals(InputType.TYPE_CLASS_TEXT, input.getInputType());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		openDialog(false).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		openDialog(true).cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[confirmed abcd, canceled, canceled]", NativeDevice.calls.toString());
	}
}
