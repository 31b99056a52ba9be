/*
 * Message text read from JSON, extending TermsAcceptance. The read flag starts false and has no
 * @Expose.
 */
package com.almenix.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextMessage extends TermsAcceptance {
    public Boolean read = false;

    @Expose
    @SerializedName("text")
    public String text;

}
