/*
 * Plain holder for two strings, first and second, with no JSON mapping annotations.
 */
package com.almenix.model;

public class NamePair {
    public String first;
    public String second;
}
