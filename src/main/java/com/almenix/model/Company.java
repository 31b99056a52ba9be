/*
 * Holds a company's name and brand as two strings read from JSON by Gson.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Company {
	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("brand")
	public String brand;
}
