package com.fyber.user;

/**
 * Stand-in for the Fyber ad SDK's UserEthnicity values (served in no version).
 */
public enum UserEthnicity {
	asian, black, hispanic, indian, middle_eastern, native_american, pacific_islander, white, other
}
