package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Amount (JSON "value") is a boxed Float, so an absent amount stays null instead of 0.
 */
public class Price {
	@Expose
	@SerializedName("value")
	public Float amount;

	@Expose
	@SerializedName("currency")
	public Currency currency;

}
