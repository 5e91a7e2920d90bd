/*
 * Robolectric tests of the editor's five sticker tabs and of touch handling on the canvas fl_Main.
 * The first test visits each tab in turn and checks the tab colours and which list shows. It also
 * checks that the list has one item per file in the tab's asset folder, and that a tap adds a
 * StickerView on top and makes it Edit_activity.activeSticker. Stickers pile up across tabs, so
 * each one's edit state is checked again after the next tab tap. Edit mode is read from pixels:
 * the red delete corner.
 */
package rose.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static rose.neon.Editor.click;
import static rose.neon.Editor.item;
import static rose.neon.Editor.pixel;
import static rose.neon.Editor.row;
import static rose.neon.Editor.tapItem;
import static rose.neon.Editor.touch;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stickerview.StickerView;

/**
 * NATIVE graphics draws real pixels, which inEdit reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {
    /**
     * These four arrays are parallel: one index names a tab's button, label, list and asset
     * folder, so their order must match.
     */
    private static final int[] TABS = {R.id.btn_fram, R.id.btn_sticker, R.id.btn_face, R.id.btn_cafe, R.id.btn_crown};
    private static final int[] LABELS = {R.id.tv_frame, R.id.tv_sticker, R.id.tv_face, R.id.tv_cafe, R.id.tv_crown};
    private static final int[] LISTS = {R.id.lv_frame, R.id.lv_sticker, R.id.lv_face, R.id.lv_cafe, R.id.lv_crown};
    private static final String[] FOLDERS = {"Shape", "sticker", "Face", "Cafe", "Crown"};

    /** Whether the sticker draws its delete corner, a red dot on the top left of its picture. */
    private static boolean inEdit(View sticker, float left, float top) {
        // Looks for exact red 5 px up and left of the picture's top left, after truncating; left
        // and top of 60.7 probe (55, 55).
        return pixel(sticker, (int) left - 5, (int) top - 5) == Color.RED;
    }

    @Test
    public void eachTabListsItsFolderAndATapAddsAStickerInEditMode() throws Exception {
        Edit_activity editor = Editor.open();
        ViewGroup canvas = editor.findViewById(R.id.fl_Main);
        float previousCorner = 0;
        for (int tab = 0; tab < TABS.length; tab++) {
            StickerView before = Edit_activity.activeSticker;
            click(editor, TABS[tab]);
            for (int other = 0; other < TABS.length; other++) {
                int colour = other == tab ? Color.WHITE : Color.BLACK;
                // PorterDuffColorFilter equality compares colour and mode.
                assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP),
                        ((ImageView) editor.findViewById(TABS[other])).getColorFilter());
                assertEquals(colour, ((TextView) editor.findViewById(LABELS[other])).getCurrentTextColor());
                assertEquals(other == tab ? View.VISIBLE : View.GONE, editor.findViewById(LISTS[other]).getVisibility());
            }
            assertEquals(View.GONE, editor.findViewById(R.id.lv_effect).getVisibility());
            assertEquals(editor.getAssets().list(FOLDERS[tab]).length, row(editor, LISTS[tab]).getChildCount());
            if (before != null) {
                assertFalse("a tab tap ends editing", inEdit(before, previousCorner, previousCorner));
            }

            tapItem(editor, LISTS[tab], 1);
            assertEquals(0xFFFFEB3B, ((ColorDrawable) item(editor, LISTS[tab], 1).getBackground()).getColor());
            // fl_Main holds two children before any sticker, and none is removed, so after tab t's
            // tap it has t + 3 and the new sticker sits last, at t + 2.
            assertEquals(tab + 3, canvas.getChildCount());
            StickerView added = (StickerView) canvas.getChildAt(tab + 2);
            assertSame(added, Edit_activity.activeSticker);
            // The picture's top left is half the canvas width less 100 for a frame and 80 for
            // other stickers, used for both x and y; a 320-wide canvas gives 60 and 80.
            previousCorner = canvas.getWidth() / 2f - (tab == 0 ? 100 : 80);
            assertTrue(inEdit(added, previousCorner, previousCorner));
        }
    }

    @Test
    public void stickersAreDraggedSelectedAndRemovedAndTheCanvasEndsEditing() {
        Edit_activity editor = Editor.open();
        ViewGroup canvas = editor.findViewById(R.id.fl_Main);
        tapItem(editor, R.id.lv_frame, 0);
        tapItem(editor, R.id.lv_frame, 1);
        StickerView lower = (StickerView) canvas.getChildAt(2), upper = (StickerView) canvas.getChildAt(3);
        // Both stickers are frames, so they share this corner.
        float corner = canvas.getWidth() / 2f - 100;

        // The upper sticker is dragged off the lower one's top left part.
        touch(canvas, MotionEvent.ACTION_DOWN, 160, 160);
        // The press at (160, 160) takes the upper sticker, which lies on top; the 90-pixel drag
        // moves its corner to corner + 90.
        touch(canvas, MotionEvent.ACTION_MOVE, 250, 250);
        touch(canvas, MotionEvent.ACTION_UP, 250, 250);
        assertTrue(inEdit(upper, corner + 90, corner + 90));

        // A press on the lower sticker selects it.
        touch(canvas, MotionEvent.ACTION_DOWN, corner + 40, corner + 40);
        // corner + 40 is inside the lower picture but above and left of the moved upper one.
        touch(canvas, MotionEvent.ACTION_UP, corner + 40, corner + 40);
        assertSame(lower, Edit_activity.activeSticker);
        assertTrue(inEdit(lower, corner, corner));
        assertFalse(inEdit(upper, corner + 90, corner + 90));

        // A click on the bare canvas ends editing and resets the tabs.
        touch(canvas, MotionEvent.ACTION_DOWN, 5, canvas.getHeight() - 5);
        // This point is near the bottom-left corner, outside both stickers.
        touch(canvas, MotionEvent.ACTION_UP, 5, canvas.getHeight() - 5);
        assertFalse(inEdit(lower, corner, corner));
        // The frame tab's label, white while selected, is back to black.
        assertEquals(Color.BLACK, ((TextView) editor.findViewById(R.id.tv_frame)).getCurrentTextColor());

        // Selected again, its delete corner removes it.
        touch(canvas, MotionEvent.ACTION_DOWN, corner + 40, corner + 40);
        touch(canvas, MotionEvent.ACTION_UP, corner + 40, corner + 40);
        // The press alone on the delete corner removes the sticker, leaving the two base children
        // plus upper.
        touch(canvas, MotionEvent.ACTION_DOWN, corner, corner);
        assertEquals(3, canvas.getChildCount());
        assertNotEquals(-1, canvas.indexOfChild(upper));
        assertEquals(-1, canvas.indexOfChild(lower));
    }
}
