/*
 * Rebuilds Image objects from a parcel through Image's parcel constructor and makes typed arrays
 * of them.
 */
package com.almenix.model.content;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageCreator implements Parcelable.Creator<Image> {
	@Override
	public Image createFromParcel(Parcel source) {
		return new Image(source);
	}
	@Override
	public Image[] newArray(int size) {
		return new Image[size];
	}
}
