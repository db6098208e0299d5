/*
 * Base class for helpers that follow the main activity's lifecycle. Constructing one registers it,
 * and AppBaseActivity then forwards each callback to these empty hooks, which subclasses override.
 */
package kobo.device;

import android.content.Intent;
import android.os.Bundle;

public class AppActivitySlave {
	protected AppBaseActivity mMasterActivity;
	
	/**
	 * The main activity must already exist, or registration fails.
	 */
	public AppActivitySlave() {
		AppBaseActivity.getMainActivity().registerSlave(this);
	}
	
	public AppBaseActivity getActivity() {
		return AppBaseActivity.getMainActivity();
	}
	
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// Do nothing.
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		// Do nothing.
	}

    protected void onStart() {
        // Do nothing.
    }

    protected void onStop() {
        // Do nothing.
    }

	protected void onPause() {
		// Do nothing.
	}

	protected void onResume() {
		// Do nothing.
	}

}
