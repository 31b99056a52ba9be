/*
 * Package-private base holding terms-of-service text and acceptance; accepted is a boxed Boolean,
 * so an absent key stays null.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

abstract class TermsAcceptance {

	@Expose
	@SerializedName("tos")
	public String termsOfService;

	@Expose
	@SerializedName("accepted")
	public Boolean accepted;
}
