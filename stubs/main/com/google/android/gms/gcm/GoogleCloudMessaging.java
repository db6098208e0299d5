package com.google.android.gms.gcm;

/**
 * Stand-in for play-services-gcm's GoogleCloudMessaging, which is served in no version: only the
 * scope under which registration tokens are asked for.
 */
public class GoogleCloudMessaging {
	public static final String INSTANCE_ID_SCOPE = "GCM";
}
