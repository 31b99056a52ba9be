/*
 * Gson model of a start and end pair. Both bounds are plain strings, so no date parsing or
 * ordering check happens here.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DateRange {

    @Expose
    @SerializedName("start")
    public String start;

    @Expose
    @SerializedName("end")
    public String end;

    public DateRange(String start, String end) {
        this.start = start;
        this.end = end;
    }
}
