package com.facebook.ads;

/** Stand-in for the Audience Network ad SDK (an ad service that cannot be reached here): what is shown or loaded. */
public interface Ad {
}
