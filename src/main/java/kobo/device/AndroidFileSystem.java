/*
 * Returns the app's private cache and files paths, each ending in a slash, ready for file names.
 */
package kobo.device;

import android.app.Activity;

public class AndroidFileSystem {
    public static String getCacheDir(Activity activity){
    	return activity.getApplicationContext().getCacheDir().getAbsolutePath() + "/";
    }
    public static String getFilesDir(Activity activity) {
		return activity.getApplicationContext().getFilesDir().getAbsolutePath() + "/";
	}
}
