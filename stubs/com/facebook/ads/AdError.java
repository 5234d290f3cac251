// Stand-in for the Facebook Audience Network SDK: the error that a failed load reports.
package com.facebook.ads;

/**
 * Unlike the SDK's AdError, no error code or getErrorMessage.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
