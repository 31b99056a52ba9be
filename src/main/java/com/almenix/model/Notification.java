/*
 * Base for notifications read from JSON by Gson. It is abstract with a package-private
 * constructor, so only subclasses in this package can be created. Its fields are matched by
 * SerializedName alone.
 */
package com.almenix.model;

import com.google.gson.annotations.SerializedName;

public abstract class Notification {
	@SerializedName("is_read")
	public boolean isRead;

	@SerializedName("date")
	public String date;

	@SerializedName("id")
	public String id;

	@SerializedName("text")
	public String text;

	@SerializedName("type")
	public String type;

	@SerializedName("title")
	public String title;

	@SerializedName("actions")
	public NotificationActions actions;

	Notification() {
	}

	public static class NotificationActions {
		// The campaign a "campaign" notification points to (FragmentNavigator opens it).
		@SerializedName("campaign_id")
		public String campaignId;

		public boolean isAvailable() {

            throw null;
		}

	}

	/**
	 * Prints actions under the label action_id, using NotificationActions' default toString
	 * because that class declares none.
	 */
	@Override
	public String toString() {
		return
				"Notification{" +
						"is_read = '" + isRead + '\'' +
						",date = '" + date + '\'' +
						",action_id = '" + actions + '\'' +
						",id = '" + id + '\'' +
						",text = '" + text + '\'' +
						",type = '" + type + '\'' +
						",title = '" + title + '\'' +
						"}";
	}
}
