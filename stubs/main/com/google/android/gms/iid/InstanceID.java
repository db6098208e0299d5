package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

/**
 * Stand-in for play-services-iid's InstanceID, which is served in no version; no push server is
 * asked. The registration token is made from the sender id, the scope and this app's package.
 */
public class InstanceID {
	private final Context mContext;

	private InstanceID(Context context) {
		mContext = context;
	}

	public static InstanceID getInstance(Context context) {
		return new InstanceID(context.getApplicationContext());
	}

	public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
		if (authorizedEntity == null || authorizedEntity.isEmpty()) {
			throw new IOException("MISSING_SENDER");
		}
		return mContext.getPackageName() + ":" + scope + ":" + authorizedEntity;
	}
}
