package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.utils.FyberLogger;

/**
 * Stand-in for the Fyber ad SDK's rewarded video requester (served in no version); no ad server is
 * asked. Once the SDK is started every request has a video, whose intent opens the SDK's video
 * screen; that screen is not rebuilt, and what it returns reaches the activity as any activity
 * result does.
 */
public class RewardedVideoRequester {
	public static final String ACTION_PLAY_VIDEO = "com.fyber.ads.PLAY_REWARDED_VIDEO";

	private final RequestCallback mCallback;

	private RewardedVideoRequester(RequestCallback callback) {
		mCallback = callback;
	}

	public static RewardedVideoRequester create(RequestCallback callback) {
		return new RewardedVideoRequester(callback);
	}

	public void request(Context context) {
		Fyber.Settings settings = Fyber.getSettings();
		if (settings == null) {
			FyberLogger.d("RewardedVideoRequester", RequestError.SDK_NOT_STARTED.getDescription());
			mCallback.onRequestError(RequestError.SDK_NOT_STARTED);
			return;
		}
		FyberLogger.d("RewardedVideoRequester", "video available");
		mCallback.onAdAvailable(new Intent(ACTION_PLAY_VIDEO).setPackage(context.getPackageName()));
	}
}
