package com.fyber.user;

/**
 * Stand-in for the Fyber ad SDK's UserGender values (served in no version).
 */
public enum UserGender {
	male, female, other
}
