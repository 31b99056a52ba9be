package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is a plain label and URL pair, filled from the JSON keys. Campaign carries it in its
 * parcel.
 */
public class Link {
	@Expose
	@SerializedName("url")
	public String url;

	@Expose
	@SerializedName("label")
	public String label;

}
