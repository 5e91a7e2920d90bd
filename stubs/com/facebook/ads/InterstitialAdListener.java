package com.facebook.ads;

/** Stand-in for the Audience Network ad SDK (an ad service that cannot be reached here): a full-screen ad's callbacks. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
