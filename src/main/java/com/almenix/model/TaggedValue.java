package com.almenix.model;

public class TaggedValue {
    public String tag;
    public Object value;

    public TaggedValue(String t) {
        tag = t;
    }

    public TaggedValue(String t, Object v) {
        tag = t;
        value = v;
    }
}
