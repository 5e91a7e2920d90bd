package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network ad SDK (an ad service that cannot be reached here): a full-screen ad, never loaded here. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    /**
     * Both arguments are ignored; the real one loads this placement's ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdError.postNoFill(this, adListener);
    }

    public void destroy() {
        adListener = null;
    }

    /** Nothing was loaded, so nothing is shown. */
    public boolean show() {
        return false;
    }
}
