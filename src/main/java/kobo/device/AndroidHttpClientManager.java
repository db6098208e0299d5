package kobo.device;

import okhttp3.OkHttpClient;

/**
 * Hands the engine an AndroidHttpClient for each native client. All of them share one
 * OkHttpClient, and with it its connection pool and threads.
 */
public class AndroidHttpClientManager {
	private OkHttpClient mClient = new OkHttpClient();

	public AndroidHttpClient createClient(long nativeClient) {
		return new AndroidHttpClient(nativeClient, mClient);
	}
}
