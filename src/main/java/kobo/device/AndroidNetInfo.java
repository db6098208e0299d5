/*
 * Sorts the active network into LAN, WLAN, MOBILE or UNKNOWN and returns the matching int
 * constant.
 */
package kobo.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AndroidNetInfo {
	/**
	 * Callers receive these ints, so their numbering must stay fixed.
	 */
	private static final int LAN = 0;
	private static final int WLAN = 1;
	private static final int MOBILE = 2;
	private static final int UNKNOWN = 3;
	
	public static int getConnectivityType(){
		int type = UNKNOWN;

        ConnectivityManager cm = (ConnectivityManager)AppBaseActivity.getMainActivity().getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        // No active network, or one that is not yet connected, reports UNKNOWN, as do other
        // transport types such as Bluetooth.
        if (info != null && info.isConnected())
        {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            	type = WLAN;
            }
            else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            	type = MOBILE;
            }
            else if (info.getType() == ConnectivityManager.TYPE_ETHERNET)
            {
            	type = LAN;
            }
            else
            {
            	type = UNKNOWN;
            }
        }
        else
        {
        	// not connected
        	type = UNKNOWN;
        }
        return type;
	}
}
