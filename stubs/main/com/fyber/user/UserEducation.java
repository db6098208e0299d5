package com.fyber.user;

/**
 * Stand-in for the Fyber ad SDK's UserEducation values (served in no version).
 */
public enum UserEducation {
	other, none, high_school, in_college, some_college, associates, bachelors, masters, doctorate
}
