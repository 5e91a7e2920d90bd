package com.leo.simplearcloader;

import android.content.Context;

/** Small replacement for the SimpleArcLoader library, which no registry here serves: how the loader dialog looks. */
public class ArcConfiguration {
    SimpleArcLoader.STYLE loaderStyle = SimpleArcLoader.STYLE.COMPLETE_ARC;
    String text = "";

    public ArcConfiguration(Context context) {
    }

    public void setLoaderStyle(SimpleArcLoader.STYLE loaderStyle) {
        this.loaderStyle = loaderStyle;
    }

    public void setText(String text) {
        this.text = text;
    }
}
