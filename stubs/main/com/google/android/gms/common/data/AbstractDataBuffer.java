package com.google.android.gms.common.data;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play services' data buffer: the entries a load returned, by index.
 */
public abstract class AbstractDataBuffer<T> {
	private List<T> mEntries;

	protected AbstractDataBuffer(List<T> entries) {
		mEntries = entries;
	}

	public int getCount() {
		return mEntries.size();
	}

	public T get(int position) {
		return mEntries.get(position);
	}

	public void release() {
		mEntries = Collections.emptyList();
	}
}
