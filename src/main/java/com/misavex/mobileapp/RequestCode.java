/*
 * Holds a fixed request code constant for video playback requests.
 */
package com.misavex.mobileapp;

public class RequestCode {
	static public final int FYBER_VIDEO_PLAY = 867532;
};
