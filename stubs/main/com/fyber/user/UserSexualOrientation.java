package com.fyber.user;

/**
 * Stand-in for the Fyber ad SDK's UserSexualOrientation values (served in no version).
 */
public enum UserSexualOrientation {
	straight, bisexual, gay, unknown
}
