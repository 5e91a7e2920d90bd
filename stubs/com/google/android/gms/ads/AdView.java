package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the AdMob SDK (an ad service that cannot be reached here): an empty banner. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing; the real AdView fetches and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
