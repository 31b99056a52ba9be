/*
 * Holds a user's id, name, picture and access token, filled from JSON or from the id-only
 * constructor, and travels as a Parcelable through UserAccountCreator. All four fields are written
 * and read as strings in the same order.
 */
package com.almenix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAccount implements Parcelable {
	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("picture")
	public String picture;

	@Expose
	@SerializedName("access_token")
	public String accessToken;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(picture);
		dest.writeString(accessToken);
	}

	public UserAccount(String id) {
		this.id = id;
	}

	/**
	 * Must read the four strings in the order writeToParcel writes them.
	 */
	protected UserAccount(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.picture = in.readString();
		this.accessToken = in.readString();
	}

	public static final Creator<UserAccount> CREATOR = new UserAccountCreator();
}
