/*
 * Gson model of social network permissions: Facebook read and write lists nested in a private
 * inner type, and an Instagram list, all read through getters.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SocialPermissions {
    @Expose
    @SerializedName("facebook")
    private FacebookPermissions facebook;

    @Expose
    @SerializedName("instagram")
    private ArrayList<String> instagram;

    /**
     * Requires the facebook block to have been present in the JSON. Otherwise facebook is null,
     * and both this getter and the write getter throw NullPointerException.
     */
    public ArrayList<String> getFacebookReadPermissions() {
        return facebook.getRead();
    }

    public ArrayList<String> getFacebookWritePermissions() {
        return facebook.getWrite();
    }

    public ArrayList<String> getInstagram() {
        return instagram;
    }

    private class FacebookPermissions {
        @Expose
        @SerializedName("read")
        private ArrayList<String> read;

        @Expose
        @SerializedName("write")
        private ArrayList<String> write;

        private ArrayList<String> getRead() {
            return read;
        }

        private ArrayList<String> getWrite() {
            return write;
        }
    }
}
