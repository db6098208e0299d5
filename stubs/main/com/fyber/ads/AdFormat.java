package com.fyber.ads;

/**
 * Stand-in for the Fyber ad SDK's ad formats (served in no version).
 */
public enum AdFormat {
	REWARDED_VIDEO
}
