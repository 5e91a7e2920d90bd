/*
 * The picture's on-screen rectangle lives in bounds. placeBitmap creates it once both a bitmap and
 * a non-zero size are known; after that only drags move it. onTouchEvent reports removal,
 * selection and raising to an OperationListener. That listener must be set before the first press
 * on the picture or its dot.
 */
package stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture on the canvas. The view fills its parent and draws its bitmap, first centred at a size
 * that fits inside it; a drag that starts on the picture moves it. In edit mode a border and a
 * delete corner (a red dot on the top left corner) are drawn. A press outside the picture is not
 * taken, so it reaches the view beneath.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onRemove();

        void onSelect(StickerView view);

        void onRaise(StickerView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float cornerRadius;
    private Bitmap bitmap;
    private RectF bounds;
    private boolean inEdit;
    private OperationListener operationListener;
    /**
     * The previous pointer position in view coordinates. It is updated on every event that gets
     * past the early returns, so each move is measured from the last one.
     */
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        // 12 dp: at density 2 the corner dot's radius is 24 px and the border stroke is 6 px.
        cornerRadius = 12 * context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(cornerRadius / 4);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing bounds lets placeBitmap size and centre the new bitmap afresh, dropping any
        // earlier drag.
        bounds = null;
        placeBitmap();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Covers a bitmap set before layout. Once bounds exist, a later resize leaves the picture
        // where it is.
        placeBitmap();
    }

    /** Centres the bitmap at its own size, or smaller so that it fits inside the view. */
    private void placeBitmap() {
        if (bounds != null || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The scale never goes above 1, so small pictures keep their size. A 2000 × 1000 bitmap in
        // a 1000 × 800 view gets min(0.5, 0.8) = 0.5, so it is drawn 1000 × 500 at (0, 150).
        float scale = Math.min(1f, Math.min(getWidth() / (float) bitmap.getWidth(),
                getHeight() / (float) bitmap.getHeight()));
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        bounds = new RectF(0, 0, w, h);
        bounds.offset((getWidth() - w) / 2, (getHeight() - h) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bounds == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, bounds, paint);
        if (inEdit) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(bounds, paint);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(bounds.left, bounds.top, cornerRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (bounds == null) {
                // Returning false on the down event means the rest of the gesture is not delivered
                // here.
                return false;
            }
            // Tested before bounds.contains, so a press on the outer half of the dot also reports
            // removal.
            if (inEdit && Math.hypot(x - bounds.left, y - bounds.top) <= cornerRadius) {
                operationListener.onRemove();
                return true;
            }
            if (!bounds.contains(x, y)) {
                return false;
            }
            if (!inEdit) {
                operationListener.onSelect(this);
                operationListener.onRaise(this);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Shifts only the drawn rectangle by the pointer's travel; the view itself never
            // moves.
            bounds.offset(x - lastX, y - lastY);
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
