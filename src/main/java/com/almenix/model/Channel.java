/*
 * Describes one channel read from JSON by Gson and lets Android pass it between components as a
 * Parcelable through ChannelCreator. The parcel carries only the four strings and three flags;
 * events and activities are not written, so a channel rebuilt from a parcel has them null.
 */
package com.almenix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Channel implements Parcelable {
	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("type")
	public String type;

	@Expose
	@SerializedName("icon")
	public String icon;

	@Expose
	@SerializedName("events")
	public List<Event> events = null;

	@Expose
	@SerializedName("activities")
	public List<Campaign> activities = null;

	@Expose
	@SerializedName("is_enabled")
	public boolean isEnabled;

	@Expose
	@SerializedName("is_approved")
	public boolean isApproved;

	@Expose
	@SerializedName("userHasPendingActivities")
	public boolean userHasPendingActivities;

	public Channel() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one side without the
	 * other misreads every later value.
	 */
	protected Channel(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.type = in.readString();
		this.icon = in.readString();
		// Each flag travels as one byte, and any nonzero byte reads as true.
		this.isEnabled = in.readByte() != 0;
		this.isApproved = in.readByte() != 0;
		this.userHasPendingActivities = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(type);
		dest.writeString(icon);
		dest.writeByte(isEnabled ? (byte) 1 : (byte) 0);
		dest.writeByte(isApproved ? (byte) 1 : (byte) 0);
		dest.writeByte(userHasPendingActivities ? (byte) 1 : (byte) 0);
	}

	public static final Creator<Channel> CREATOR = new ChannelCreator();
}
