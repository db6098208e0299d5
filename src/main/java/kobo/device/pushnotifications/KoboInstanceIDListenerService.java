/*
 * When the messaging instance token is refreshed, starts KoboRegistrationIntentService so a new
 * token is fetched, stored and reported to native code.
 */
package kobo.device.pushnotifications;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class KoboInstanceIDListenerService extends InstanceIDListenerService
{
	private static final String LOG_TAG = "KoboInstanceIDListenerService";

	@Override
	public void onTokenRefresh()
	{
		Intent intent = new Intent(this, KoboRegistrationIntentService.class);
		startService(intent);
	}
}
