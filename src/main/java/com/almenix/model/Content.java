/*
 * Holds one content item from JSON and can travel as a Parcelable through ContentCreator. Only id,
 * status, type and content go into the parcel, read back in the same order they are written, so
 * media is null after unparcelling.
 */
package com.almenix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content implements Parcelable {
	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("status")
	public String status;

	@Expose
	@SerializedName("type")
	public String type;

	@Expose
	@SerializedName("content")
	public String content;

	@Expose
	@SerializedName("media")
	public MediaLink media;

	/**
	 * No no-arg constructor is declared, so Gson creates instances without running any
	 * constructor.
	 */
	protected Content(Parcel in) {
		this.id = in.readString();
		this.status = in.readString();
		this.type = in.readString();
		this.content = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(status);
		dest.writeString(type);
		dest.writeString(content);
	}

	public static final Creator<Content> CREATOR = new ContentCreator();

}
