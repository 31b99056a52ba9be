/*
 * Holds a tax entry's id and name from JSON, and defines VatType with the cases VAT and NO_VAT.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxInfo {
	@Expose
	@SerializedName("id")
	public String taxId;

	@Expose
	@SerializedName("name")
	public String taxName;

	public enum VatType {
		VAT,
		NO_VAT
	}
}
