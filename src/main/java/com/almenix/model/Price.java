package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Value is a boxed Float, so an absent amount stays null instead of 0.
 */
public class Price {
	@Expose
	@SerializedName("value")
	public Float value;

	@Expose
	@SerializedName("currency")
	public Currency currency;

}
