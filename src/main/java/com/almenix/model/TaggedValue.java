/*
 * Pairs a string tag with an arbitrary value; the value stays null when the tag-only constructor
 * is used.
 */
package com.almenix.model;

public class TaggedValue {
    public String tag;
    public Object value;

    public TaggedValue(String tag) {
        this.tag = tag;
    }

    public TaggedValue(String tag, Object value) {
        this.tag = tag;
        this.value = value;
    }
}
