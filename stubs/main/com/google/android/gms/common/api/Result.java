package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Result: what a request gives, with its status.
 */
public interface Result {
	Status getStatus();
}
