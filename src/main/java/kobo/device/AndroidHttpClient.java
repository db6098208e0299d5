/*
 * Runs HTTP requests for a native client through OkHttp and hands each result back on the caller's
 * thread. get and post enqueue an asynchronous call and return a request id. OkHttp's worker
 * threads only push results into a concurrent queue. update(), which the owner calls repeatedly,
 * drains that queue and passes each result to native onResponse. get, post, cancel, cancelAll and
 * update all touch a plain HashMap, so they must stay on one thread.
 */
package kobo.device;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AndroidHttpClient {
	private static final MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.parse("application/octet-stream");

	/**
	 * Opaque native handle, passed back unchanged with each delivered result.
	 */
	private long mNativeClient;
	private OkHttpClient mClient;

	private ConcurrentLinkedQueue<RequestResponse> mQueue = new ConcurrentLinkedQueue<RequestResponse>();
	/**
	 * Maps the id of each call not yet delivered or cancelled to its request; cancel uses it to
	 * find the Call.
	 */
	private HashMap<Integer, PendingRequest> mPendingRequest = new HashMap<Integer, PendingRequest>();
	/**
	 * Ids start at 1: the first get returns 1, and a following post returns 2.
	 */
	private int mCurrentRequestId = 0;
	
	public AndroidHttpClient(long nativeClient, OkHttpClient client)
	{
		mClient = client;
		mNativeClient = nativeClient;
	}
	
	public int get(String url)
	{
		PendingRequest request;
		mCurrentRequestId++;

		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(url);
		Call call = mClient.newCall(requestBuilder.build());
		request = new PendingRequest(mCurrentRequestId, call);
		call.enqueue(request);

		mPendingRequest.put(mCurrentRequestId, request);
		return mCurrentRequestId;
	}
	
	public int post(String url, byte[] content, Map<String, String> headerMap)
	{
		PendingRequest request;
		mCurrentRequestId++;
		
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(url);
		// The body is always sent as application/octet-stream; headerMap adds headers, and any
		// header with the same name is replaced.
		requestBuilder.post(RequestBody.create(MEDIA_TYPE_OCTET_STREAM, content));
		
		for (HashMap.Entry<String, String> entry : headerMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();

			requestBuilder.header(key, value);
		}

		Call call = mClient.newCall(requestBuilder.build());
		request = new PendingRequest(mCurrentRequestId, call);
		call.enqueue(request);

		mPendingRequest.put(mCurrentRequestId, request);
		return mCurrentRequestId;
	}
	
	/**
	 * Returns false for an id that was already delivered, already cancelled or never issued.
	 */
	public boolean cancel(int id)
	{
		PendingRequest request = mPendingRequest.get(id);
		if (request != null)
		{
			mPendingRequest.remove(id);
			request.call.cancel();
			return true;
		}
		return false;
	}
	
	public void cancelAll()
	{
		for (PendingRequest request : mPendingRequest.values())
		{
			request.call.cancel();
		}
		mPendingRequest.clear();
	}
	
	/**
	 * Results reach native code only while this runs, so it must be polled; it returns at once
	 * when the queue is empty.
	 */
	public void update()
	{
		while(true)
		{
			RequestResponse result = mQueue.poll();
			if (result == null)
			{
				return;
			}
			
			// Once a result is delivered its id is gone, so a later cancel(id) returns false.
			mPendingRequest.remove(result.id);
			onResponse(mNativeClient, result.id, result.code, result.body);
		}
	}
	
	private native void onResponse(long nativeClient, int id, int code, byte[] body);
	
	private class RequestResponse
	{
		public int id = 0;
		public int code = 0;
		public byte[] body = null;

		RequestResponse(int id, int code, byte[] body) {
			this.id = id;
			this.code = code;
			this.body = body;
		}
	}
	
	private class PendingRequest implements Callback  {
		
		public Call call;
		public int id = 0;

		public PendingRequest(int id, Call call)
		{
			this.id = id;
			this.call = call;
		}

		@Override
		public void onFailure(Call call, IOException e) {
			// Code 1 marks a transport failure. Real HTTP status codes start at 100, so native
			// code can tell the two apart.
			mQueue.offer(new RequestResponse(id, 1, new byte[0]));
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			ResponseBody responseBody = response.body();
			try {
				// A 404 is delivered like a 200, as code 404 with its body bytes; only transport
				// errors get code 1.
				mQueue.offer(new RequestResponse(id, response.code(), responseBody.bytes()));
			}
			catch (IOException e) {
				// A body cut short is a transport failure too.
				onFailure(call, e);
			}
			finally  {
				// Closing frees the connection for reuse, even when reading the body failed.
				responseBody.close();
			}
		}
	}
}
