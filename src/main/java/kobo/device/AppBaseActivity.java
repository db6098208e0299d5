/*
 * Native activity that keeps a static reference to itself. It passes its lifecycle and
 * activity-result callbacks on to each registered AppActivitySlave, always calling the platform's
 * handler first.
 */
package kobo.device;

import android.app.NativeActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import java.util.ArrayList;

public class AppBaseActivity extends NativeActivity {
	/**
	 * Set in the constructor, so the most recently created instance wins; the static helpers reach
	 * the activity through it.
	 */
	private static AppBaseActivity sMainActivity;
	private ArrayList<AppActivitySlave> mSlaveList;

	public static AppBaseActivity getMainActivity() {
		return sMainActivity;
	}

	public AppBaseActivity() {
		sMainActivity = this;

		mSlaveList = new ArrayList<AppActivitySlave>();
	}

	protected void registerSlave(AppActivitySlave slave) {
		mSlaveList.add(slave);
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// Slaves are called in registration order; a slave created after onCreate never receives
		// onCreate.
		for (AppActivitySlave slave : mSlaveList) {
			slave.onActivityResult(requestCode, responseCode, intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (AppActivitySlave slave : mSlaveList) {
			slave.onCreate(savedInstanceState);
		}

		// Keeps the display awake while this activity's window is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (AppActivitySlave slave : mSlaveList) {
			slave.onStart();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (AppActivitySlave slave : mSlaveList) {
			slave.onStop();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (AppActivitySlave slave : mSlaveList) {
			slave.onPause();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		for (AppActivitySlave slave : mSlaveList) {
			slave.onResume();
		}
	}
}
