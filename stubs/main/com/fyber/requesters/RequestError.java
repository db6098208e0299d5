package com.fyber.requesters;

/**
 * Stand-in for the Fyber ad SDK's request errors (served in no version).
 */
public enum RequestError {
	SDK_NOT_STARTED("The SDK was not started: call Fyber.with(...).start() first.");

	private final String mDescription;

	RequestError(String description) {
		mDescription = description;
	}

	public String getDescription() {
		return mDescription;
	}
}
