/*
 * Pairs a credit amount with a channel, both as strings, filled from JSON or through the
 * constructor.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Credits {

	@Expose
	@SerializedName("credits")
	public String credits;

	@Expose
	@SerializedName("channel")
	public String channel;

	public Credits(String credits, String channel) {
		this.credits = credits;
		this.channel = channel;
	}

}
