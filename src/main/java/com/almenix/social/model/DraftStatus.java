/*
 * Represents a draft's status as an integer code, a display name and a key, where the name and key
 * are the same string for every status. Two constructors build the same seven statuses, one from
 * the key text and one from the code. So new DraftStatus("completed") and new DraftStatus(2) both
 * end with code 2 and name "completed". Anything not recognised becomes code -1 with name and key
 * "UNMAPPED".
 */
package com.almenix.social.model;

public class DraftStatus {
    private int code;
    private String name;
    private String key;

    /**
     * Matching is exact and case-sensitive, and a null key throws NullPointerException from the
     * string switch. Even the text "UNMAPPED" lands in the default branch and gets code -1.
     */
    public DraftStatus(String key) {
        switch (key) {
            case "draft_add":
                this.code = 0;
                this.name = "draft_add";
                this.key = "draft_add";
                break;
            case "draft_edit":
                this.code = 1;
                this.name = "draft_edit";
                this.key = "draft_edit";
                break;
            case "completed":
                this.code = 2;
                this.name = "completed";
                this.key = "completed";
                break;
            case "draft_pending_approval":
                this.code = 3;
                this.name = "draft_pending_approval";
                this.key = "draft_pending_approval";
                break;
            case "draft_waiting_publication":
                this.code = 4;
                this.name = "draft_waiting_publication";
                this.key = "draft_waiting_publication";
                break;
            case "draft_published":
                this.code = 5;
                this.name = "draft_published";
                this.key = "draft_published";
                break;
            case "draft_publishing":
                this.code = 6;
                this.name = "draft_publishing";
                this.key = "draft_publishing";
                break;
            default:
                this.code = -1;
                this.name = "UNMAPPED";
                this.key = "UNMAPPED";
                break;
        }
    }

    /**
     * Returns -1 for an unrecognised input, otherwise a value from 0 to 6.
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the name, so a round trip through the code constructor gives back the same text: new
     * DraftStatus(5).toString() is "draft_published".
     */
    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Codes 0 to 6 follow the string constructor's order. Any other value, including the -1 of an
     * unmapped status, yields UNMAPPED again.
     */
    public DraftStatus(int code) {
        switch (code) {
            case 0:
                this.code = 0;
                this.name = "draft_add";
                this.key = "draft_add";
                break;
            case 1:
                this.code = 1;
                this.name = "draft_edit";
                this.key = "draft_edit";
                break;
            case 2:
                this.code = 2;
                this.name = "completed";
                this.key = "completed";
                break;
            case 3:
                this.code = 3;
                this.name = "draft_pending_approval";
                this.key = "draft_pending_approval";
                break;
            case 4:
                this.code = 4;
                this.name = "draft_waiting_publication";
                this.key = "draft_waiting_publication";
                break;
            case 5:
                this.code = 5;
                this.name = "draft_published";
                this.key = "draft_published";
                break;
            case 6:
                this.code = 6;
                this.name = "draft_publishing";
                this.key = "draft_publishing";
                break;
            default:
                this.code = -1;
                this.name = "UNMAPPED";
                this.key = "UNMAPPED";
                break;
        }
    }
}
