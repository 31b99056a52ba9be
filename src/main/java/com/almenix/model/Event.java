/*
 * One named event with a float value, read from JSON; an absent value reads as 0.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Event {
	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("value")
	public float value;
}
