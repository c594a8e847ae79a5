/* Stand-in for the Facebook Audience Network SDK (an ad service is not rebuilt): makes no network call. */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
