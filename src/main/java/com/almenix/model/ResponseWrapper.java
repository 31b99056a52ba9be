/*
 * Subtype of Notification that adds no members of its own.
 */
package com.almenix.model;

public class ResponseWrapper extends Notification {
}
