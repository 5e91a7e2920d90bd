/*
 * Moves a view with the finger, by the change in the pointer's screen position since the previous
 * event.
 */
package multitouch;

import android.view.MotionEvent;
import android.view.View;

/** Moves the touched view by the finger's travel. */
public class MoveTouchListener implements View.OnTouchListener {
    private float lastX, lastY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are used because view-local ones would shift as the view
            // moves. A pointer going from raw (100, 100) to (130, 120) moves the view 30 right and
            // 20 down.
            view.setX(view.getX() + event.getRawX() - lastX);
            view.setY(view.getY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
