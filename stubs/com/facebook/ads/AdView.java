package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Audience Network ad SDK (an ad service that cannot be reached here): an empty banner of the size asked for. */
public class AdView extends View implements Ad {
    private final int heightPx;
    private AdListener adListener;

    /**
     * placementId is ignored here; the real AdView uses it to say which ad to fetch.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        heightPx = (int) (adSize.height * context.getResources().getDisplayMetrics().density);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdError.postNoFill(this, adListener);
    }

    public void destroy() {
        adListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), heightPx);
    }
}
