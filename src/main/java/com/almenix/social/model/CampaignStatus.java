/*
 * Maps status text to constants without regard to case. A null text yields UNMAPPED, a matching
 * text returns its constant (for example "ACTIVE" gives ACTIVE), and any other text throws
 * IllegalArgumentException.
 */
package com.almenix.social.model;

public enum CampaignStatus {
    NEW("new"),
    CLOSED("closed"),
    ACTIVE("active"),
    UNMAPPED("unmapped");
    private String text;

    CampaignStatus(String text) {
        this.text = text;
    }

    public static CampaignStatus fromString(String text) {
        if (text != null) {
            for (CampaignStatus status : CampaignStatus.values()) {
                if (status.text.equalsIgnoreCase(text)) {
                    return status;
                }
            }
        } else {
            return CampaignStatus.UNMAPPED;
        }
        throw new IllegalArgumentException("No constant with text " + text + " found");
    }
}
