/*
 * Holds one campaign read from JSON by Gson, each field taken from the key in its SerializedName,
 * with nested objects mapped to Company, ProductItem, DateRange, CampaignMetric and Channel.
 */
package com.almenix.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Campaign2 {

	@Expose
	@SerializedName("id")
	public String campaignId;

	@Expose
	@SerializedName("type")
	public String campaignType;

	@Expose
	@SerializedName("name")
	public String campaignName;

	@Expose
	@SerializedName("company")
	public Company company;

	@Expose
	@SerializedName("description")
	public String description;

	@Expose
	@SerializedName("rewards")
	public String rewards;

	@Expose
	@SerializedName("product")
	public ProductItem product;

	/**
	 * Typed as Object, so Gson fills it with whatever the JSON holds, such as a map for an object,
	 * and readers must check its type.
	 */
	@Expose
	@SerializedName("coupon")
	public Object coupon;

	@Expose
	@SerializedName("tone")
	public String tone;

	@Expose
	@SerializedName("participants")
	public String participants;

	@Expose
	@SerializedName("period")
	public DateRange period;

	/**
	 * The lists start null and stay null when their key is absent, so check before iterating.
	 */
	@Expose
	@SerializedName("interests")
	public List<String> interests = null;

	@Expose
	@SerializedName("campaign_metrics")
	public List<CampaignMetric> campaignMetrics = null;

	@Expose
	@SerializedName("active_channels")
	public List<Channel> activeChannels = null;

	@Expose
	@SerializedName("channels")
	public List<Channel> channels = null;

	@Expose
	@SerializedName("status")
	public String status;

	@Expose
	@SerializedName("image")
	public String imageUrl;

	@Expose
	@SerializedName("joinable")
	public boolean joinable;

	@Expose
	@SerializedName("is_join")
	public boolean isJoin;

	@Expose
	@SerializedName("is_shipping")
	public boolean isShipping;

	@Expose
	@SerializedName("hasStartedActivities")
	public boolean hasStartedActivities;
}
