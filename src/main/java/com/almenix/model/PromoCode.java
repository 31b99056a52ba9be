/*
 * A promo code with its value, kept as a string rather than a number, and the currency of that
 * value.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCode {
	@Expose
	@SerializedName("code")
	public String code;

	@Expose
	@SerializedName("value")
	public  String value;

	@Expose
	@SerializedName("currency")
	public Currency currency;

}
