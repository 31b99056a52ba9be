/*
 * A tag's text and its short URL, both read from JSON as strings.
 */
package com.almenix.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tag {

	@Expose
	@SerializedName("text")
	public String text;

	@Expose
	@SerializedName("short_url")
	public String shortUrl;
}
