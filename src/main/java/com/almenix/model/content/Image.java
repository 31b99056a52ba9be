/*
 * Describes an image read from JSON and lets Android pass it as a Parcelable through ImageCreator.
 * All five fields cross the parcel in one fixed order: the id as a long, and the rest as strings.
 */
package com.almenix.model.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Instance of image
 */
public class Image implements Parcelable {
	/**
	 * Image id
	 */
	@Expose
	@SerializedName("id")
	public long id;

	/**
	 * Url the image links to
	 */
	@Expose
	@SerializedName("link")
	public String link;

	/**
	 * Url to thumbnail
	 */
	@Expose
	@SerializedName("thumbnail")
	public String thumbnail;

	/**
	 * Url to image
	 */
	@Expose
	@SerializedName("url")
	public String url;

	@Expose
	@SerializedName("type")
	public String type;

	public Image() {
	}

	/**
	 * Reads the long id first and then the four strings, matching writeToParcel; swapping any pair
	 * would shift every later field.
	 */
	protected Image(Parcel in) {
		this.id = in.readLong();
		this.link = in.readString();
		this.thumbnail = in.readString();
		this.url = in.readString();
		this.type = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.link);
		dest.writeString(this.thumbnail);
		dest.writeString(this.url);
		dest.writeString(this.type);
	}

	public static final Creator<Image> CREATOR = new ImageCreator();
}
