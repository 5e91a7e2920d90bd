package com.facebook.ads;

/** Stand-in for the Audience Network ad SDK (an ad service that cannot be reached here): an ad's callbacks. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
