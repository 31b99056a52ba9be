package com.almenix.data.model;

/**
 * The three texts of a notification row, as InfoRowBinding shows them: title, subtitle and a
 * footer that may hold HTML.
 */
public class NotificationData {

    public String title;

    public String subtitle;

    public String footer;
}
