/*
 * Rebuilds UserAccount objects from a parcel through UserAccount's parcel constructor and makes
 * typed arrays of them for Android.
 */
package com.almenix.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserAccountCreator implements Parcelable.Creator<UserAccount> {
	@Override
	public UserAccount createFromParcel(Parcel source) {
		return new UserAccount(source);
	}
	@Override
	public UserAccount[] newArray(int size) {
		return new UserAccount[size];
	}
}
