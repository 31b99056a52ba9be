/*
 * Plain mutable holder pairing a string value with a boolean flag, both set by the constructor.
 */
package com.almenix.model;

public class FlaggedValue {
    public String value;
    public boolean flag;

    public FlaggedValue(String value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
