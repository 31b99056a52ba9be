/*
 * Rebuilds Content from a parcel through Content's parcel constructor and makes typed arrays of it
 * for Android.
 */
package com.almenix.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ContentCreator implements Parcelable.Creator<Content> {
	@Override
	public Content createFromParcel(Parcel source) {
		return new Content(source);
	}
	@Override
	public Content[] newArray(int size) {
		return new Content[size];
	}
}
