/*
 * Holds a report's type, text and reason, plus lists of tags and images that stay null when absent
 * from the JSON.
 */
package com.almenix.model.content;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Report {

	@Expose
	@SerializedName("type")
	public String type;

	@Expose
	@SerializedName("text")
	public String text;

	@Expose
	@SerializedName("reason")
	public String reason;

	@Expose
	@SerializedName("tags")
	public List<Tag> tags =  null;

	@Expose
	@SerializedName("images")
	public List<Image> images =  null;
}
