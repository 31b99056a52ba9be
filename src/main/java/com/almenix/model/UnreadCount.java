/*
 * Wraps the unread count from JSON; it reads 0 when the key is absent.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnreadCount {
	@Expose
	@SerializedName("unread")
	public int unread;
}
