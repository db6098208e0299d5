/*
 * Tests AndroidHttpClient against a local HttpServer whose handler echoes the request method, the
 * X-Key header and the body. The NativeHttp shadow records each onResponse as "client id code
 * body". Responses are delivered only when the test calls update, so expect polls update until
 * enough records have arrived. The /hold path blocks handler threads on two semaphores, so
 * requests can be cancelled while they are still in flight.
 */
package kobo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HttpTest.NativeHttp.class)
public class HttpTest {

	@Implements(AndroidHttpClient.class)
	public static class NativeHttp {
		static List<String> calls = new ArrayList<String>();

		@Implementation
		protected void onResponse(long nativeClient, int id, int code, byte[] body) {
			calls.add(nativeClient + " " + id + " " + code + " " + new String(body));
		}
	}

	private HttpServer server;
	private String url;
	private AndroidHttpClient client;
	/**
	 * The handler releases held once a /hold request has arrived, then waits on release before
	 * answering.
	 */
	private Semaphore held = new Semaphore(0);
	private Semaphore release = new Semaphore(0);

	@Before
	public void start() throws Exception {
		NativeHttp.calls.clear();
		// Port 0 lets the system pick a free port; url is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A cached pool gives each held request its own thread, so three blocked /hold handlers do
		// not stall one another.
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", x -> {
			String path = x.getRequestURI().getPath();
			if (path.equals("/hold")) {
				held.release();
				release.acquireUninterruptibly();
			}
			byte[] out = (x.getRequestMethod() + " " + x.getRequestHeaders().getFirst("X-Key") + " "
					+ new String(x.getRequestBody().readAllBytes())).getBytes();
			// "/cut" promises one byte more than it sends, so the connection drops inside the body.
			x.sendResponseHeaders(path.equals("/gone") ? 404 : 200, path.equals("/cut") ? out.length + 1 : out.length);
			x.getResponseBody().write(out);
			x.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
		// Native client handle 7 is the first field of every recorded response.
		client = Robolectric.buildActivity(KoboGameActivity.class).setup().get().mAndroidHttpClientManager.createClient(7);
	}

	@After
	public void stop() {
		// Releasing permits lets any still-blocked handlers finish before the server stops.
		release.release(3);
		server.stop(0);
	}

	private void expect(String expected) throws Exception {
		List<String> calls = NativeHttp.calls;
		// Polls up to 1000 times at 5 ms intervals, about five seconds in total, until the record
		// count matches the comma-separated entries in expected.
		for (int i = 0; i < 1000 && calls.size() < expected.split(",").length; i++) {
			Thread.sleep(5);
			client.update();
		}
		// Sorted because responses can finish in any order; string order puts ids 1 to 4 in
		// sequence.
		Collections.sort(calls);
		assertEquals("[" + expected + "]", calls.toString());
	}

	@Test
	public void responsesAndFailuresReachNativeCode() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		// Request ids are numbered per client, starting at 1.
		assertEquals(1, client.get(url + "/a"));
		assertEquals(2, client.post(url + "/gone", "hi".getBytes(), Collections.singletonMap("X-Key", "v")));
		assertEquals(3, client.get("http://127.0.0.1:" + closed.getLocalPort() + "/"));
		assertEquals(4, client.get(url + "/cut"));
		// A refused connection and a body cut short both come back with code 1 and an empty body.
		expect("7 1 200 GET null , 7 2 404 POST v hi, 7 3 1 , 7 4 1 ");
	}

	@Test
	public void cancelledRequestsEndAsFailures() throws Exception {
		int a = client.get(url + "/hold");
		client.post(url + "/hold", "x".getBytes(), Collections.emptyMap());
		client.get(url + "/hold");
		// Waits until all three requests have reached the server, so the cancels hit requests that
		// are actually in flight.
		assertTrue(held.tryAcquire(3, 10, TimeUnit.SECONDS));
		client.cancel(a);
		expect("7 1 1 ");
		// cancelAll also fails the two requests still pending; id 1 is not reported a second time.
		client.cancelAll();
		expect("7 1 1 , 7 2 1 , 7 3 1 ");
		release.release(3);
		client.get(url + "/a");
		// Ids continue at 4 after the cancels, and the client still completes new requests.
		expect("7 1 1 , 7 2 1 , 7 3 1 , 7 4 200 GET null ");
	}
}
