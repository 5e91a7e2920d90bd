package com.leo.simplearcloader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Small replacement for the SimpleArcLoader library, which no registry here serves: a dialog with the loader and the configuration's text. */
public class SimpleArcDialog extends Dialog {
    private ArcConfiguration configuration;

    public SimpleArcDialog(Context context) {
        super(context);
    }

    public void setConfiguration(ArcConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    protected void onStart() {
        super.onStart();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new SimpleArcLoader(getContext()));
        TextView text = new TextView(getContext());
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        text.setText(configuration.text);
        layout.addView(text);
        setContentView(layout);
    }
}
