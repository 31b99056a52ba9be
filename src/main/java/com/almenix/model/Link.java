package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is a plain label and URL pair, filled only from the JSON keys.
 */
public class Link {
	@Expose
	@SerializedName("url")
	public String url;

	@Expose
	@SerializedName("label")
	public String label;

}
