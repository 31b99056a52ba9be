package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a plugin entry: its name, its icon, a nullable enabled flag and its list of Event
 * objects.
 */
public class PluginInfo {
    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("icon")
    public String icon;

    @Expose
    @SerializedName("is_enabled")
    public Boolean isEnabled;

    @Expose
    @SerializedName("events")
    public List<Event> events = null;
}
