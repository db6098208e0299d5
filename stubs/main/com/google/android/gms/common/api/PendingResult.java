package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' PendingResult. The games service stand-in answers each
 * request at once, so the result is there when the callback is set and is handed to it then.
 */
public class PendingResult<R extends Result> {
	private final R mResult;

	public PendingResult(R result) {
		mResult = result;
	}

	public void setResultCallback(ResultCallback<? super R> callback) {
		callback.onResult(mResult);
	}
}
