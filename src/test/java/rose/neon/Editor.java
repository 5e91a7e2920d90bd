/*
 * Helpers that start Edit_activity on a known photo and imitate a user's input. Each input helper
 * runs the main looper afterwards, so posted work has finished before the test checks anything.
 * That work includes the layout that builds HorizontalListView rows.
 */
package rose.neon;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

/** Test helpers: the editor as MainActivity opens it, and a person's taps and drags. */
final class Editor {
    private Editor() {
    }

    /** A 200 x 200 blue photo handed on as MainActivity does, and the editor started on it. */
    static Edit_activity open() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Set before the activity is built because the editor reads it while starting.
        // activeSticker is cleared so a sticker from an earlier test does not leak through the
        // static.
        AppConfig.initialBitmap = photo;
        Edit_activity.activeSticker = null;
        return Robolectric.buildActivity(Edit_activity.class).setup().get();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void click(Edit_activity editor, int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /** The row that holds a HorizontalListView's item views, as laid out. */
    static ViewGroup row(Edit_activity editor, int listId) {
        // A HorizontalListView's only child is its item row, and the items exist only once the
        // list has been measured.
        return (ViewGroup) ((ViewGroup) editor.findViewById(listId)).getChildAt(0);
    }

    static View item(Edit_activity editor, int listId, int position) {
        return row(editor, listId).getChildAt(position);
    }

    static void tapItem(Edit_activity editor, int listId, int position) {
        item(editor, listId, position).performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are 0 and there is no meta state; x and y are in the view's own
        // coordinates.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /** The colour that view draws at (x, y); needs GraphicsMode NATIVE. */
    static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
