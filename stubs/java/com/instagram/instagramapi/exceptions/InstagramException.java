package com.instagram.instagramapi.exceptions;

/**
 * Stand-in for the Instagram auth library's InstagramException (not served here): an error
 * Instagram's authorization answered with, and its reason.
 */
public class InstagramException extends Exception {

    private final String errorType;
    private final String errorReason;

    public InstagramException(String message, String errorType, String errorReason) {
        super(message);
        this.errorType = errorType;
        this.errorReason = errorReason;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
