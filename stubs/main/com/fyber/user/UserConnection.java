package com.fyber.user;

/**
 * Stand-in for the Fyber ad SDK's UserConnection values (served in no version).
 */
public enum UserConnection {
	wifi, three_g
}
