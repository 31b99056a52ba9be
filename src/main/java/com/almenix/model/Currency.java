/*
 * Holds one currency read from JSON: a numeric id, its name and its symbol.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency {
	@Expose
	@SerializedName("id")
	public int id;

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("symbol")
	public String symbol;

}
