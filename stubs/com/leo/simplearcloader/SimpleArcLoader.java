package com.leo.simplearcloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** Small replacement for the SimpleArcLoader library, which no registry here serves: a turning arc. */
public class SimpleArcLoader extends View {
    public enum STYLE {
        COMPLETE_ARC
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float angle;

    public SimpleArcLoader(Context context) {
        super(context);
        size = (int) (48 * context.getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 10f);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        canvas.drawArc(inset, inset, size - inset, size - inset, angle, 300, false, paint);
        angle = (angle + 10) % 360;
        postInvalidateDelayed(16);
    }
}
