/*
 * Entry activity for the game: loads the native PhoenixApp library before any instance exists,
 * then creates its HTTP client manager during construction.
 */
package kobo.device;

import android.os.Bundle;

public class KoboGameActivity extends AppBaseActivity {
	
	static {
      System.loadLibrary("PhoenixApp");
	}

	AndroidHttpClientManager mAndroidHttpClientManager;

	public KoboGameActivity() {
	    mAndroidHttpClientManager = new AndroidHttpClientManager();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	}
}
