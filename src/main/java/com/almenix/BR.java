package com.almenix;

/**
 * What the data binding compiler generates as BR: the property ids. The code passes the others as
 * literals (notifyPropertyChanged(33), ...), which keep their values; 0 stands for all.
 */
public class BR {
    public static final int _all = 0;
}
