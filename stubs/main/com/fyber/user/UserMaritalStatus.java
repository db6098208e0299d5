package com.fyber.user;

/**
 * Stand-in for the Fyber ad SDK's UserMaritalStatus values (served in no version).
 */
public enum UserMaritalStatus {
	single, relationship, married, divorced, engaged
}
