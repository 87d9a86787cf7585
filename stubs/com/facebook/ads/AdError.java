package com.facebook.ads;

/** Stand-in for Audience Network's AdError. */
public class AdError {

    private final String errorMessage;

    /**
     * Takes only a message. Audience Network's AdError also carries an error code.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
