package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Audience Network ad SDK (an ad service that cannot be reached here): why a load failed. */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** No ad service answers here, so every load ends as "No fill", posted as a real SDK would. */
    static void postNoFill(Ad ad, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, new AdError("No fill")));
    }
}
