/*
 * Rebuilds Channel objects from a parcel for Android through Channel's parcel constructor, and
 * makes typed arrays of them.
 */
package com.almenix.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelCreator implements Parcelable.Creator<Channel> {
	@Override
	public Channel createFromParcel(Parcel source) {
		return new Channel(source);
	}
	@Override
	public Channel[] newArray(int size) {
		return new Channel[size];
	}
}
