/*
 * Immutable wrapper around one int, fixed at construction and read through getValue.
 */
package com.almenix.model2;

public class IntValue {
    private final int value;

    public IntValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
