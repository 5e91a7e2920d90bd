/*
 * Passes the width spec in place of the height spec, so with an exact width of 1080 px the view is
 * measured 1080 × 1080.
 */
package rose.neon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView whose height follows its width. */
public class CustomSquareImageView extends ImageView {
    public CustomSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
