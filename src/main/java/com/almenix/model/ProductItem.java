/*
 * Gson model of a product, with an image reference, a price kept as a string and a description.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductItem {
    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("price")
    public String price;

    @Expose
    @SerializedName("description")
    public String description;
}
