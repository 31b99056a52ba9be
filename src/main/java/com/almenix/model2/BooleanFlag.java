/*
 * Wraps a single boolean fixed by the constructor, with no methods of its own.
 */
package com.almenix.model2;

public class BooleanFlag {
    private boolean flag;

    public BooleanFlag(boolean flag) {
        this.flag = flag;
    }

}
