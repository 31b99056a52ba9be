/*
 * One label and counter pair from a campaign's metrics list; the counter arrives as a string, not
 * a number.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CampaignMetric {

	@Expose
	@SerializedName("label")
	public String label;

	@Expose
	@SerializedName("counter")
	public String counter;

}
