package com.almenix.model;

public class FlaggedValue {
    public String value;
    public boolean flag;

    public FlaggedValue(String v, boolean f) {
        value = v;
        flag = f;
    }
}
