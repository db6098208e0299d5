package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Status: a request's status code, 0 for success.
 */
public final class Status {
	public static final Status RESULT_SUCCESS = new Status(0);

	private final int mStatusCode;

	public Status(int statusCode) {
		mStatusCode = statusCode;
	}

	public boolean isSuccess() {
		return mStatusCode == 0;
	}
}
