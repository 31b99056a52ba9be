/*
 * Plain holder for six loose string slots, all null until assigned.
 */
package com.almenix.model;

public class StringBundle {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public String sixth = null;
}
