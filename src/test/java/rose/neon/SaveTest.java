/*
 * Robolectric tests of the editor's Save button, run with and without a network. The save helper
 * builds one picture in a fresh editor and taps Save without running queued work. Each test
 * therefore first checks what exists at once, then advances the main looper to see what follows.
 * Online, that is the JPEG at AppConfig.savedPath, the media-scan broadcast, the loader and one
 * start of the Save screen; offline, it is the timing of that start.
 */
package rose.neon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rose.neon.Editor.click;
import static rose.neon.Editor.idle;
import static rose.neon.Editor.tapItem;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

    /**
     * JPEG compression shifts colours, so each of red, green and blue may differ by at most 39 and
     * alpha is ignored; expected 0xFF102030 against actual 0xFF2A2A2A differs by 26, 10 and 6 and
     * passes.
     */
    private static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    /** The editor with a red ring and a cyan diamond on the blue photo, after a tap on Save. */
    private static Edit_activity save(boolean online) {
        Edit_activity editor = Editor.open();
        // Clearing the shadow's active network before any tap is what makes the save see no
        // connection.
        if (!online) {
            shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        tapItem(editor, R.id.lv_frame, 2);
        // The sticker tab opens first because only the selected tab's list is visible.
        click(editor, R.id.btn_sticker);
        tapItem(editor, R.id.lv_sticker, 0);
        editor.findViewById(R.id.iv_save).performClick();
        return editor;
    }

    @Test
    public void onlineTheJpegIsWrittenAndSaveOpensOnceAfterTheAdAnswers() {
        Edit_activity editor = save(true);
        File file = new File(AppConfig.savedPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConfig.folderName), file.getParentFile());
        // For example Photo_12345678_123456.jpeg: eight digits, an underscore, then six digits.
        assertTrue(file.getName(), file.getName().matches("Photo_\\d{8}_\\d{6}\\.jpeg"));
        Bitmap jpeg = BitmapFactory.decodeFile(file.getPath());
        View canvas = editor.findViewById(R.id.fl_Main);
        // The image has the canvas view's size, so the samples below use canvas coordinates.
        assertEquals(canvas.getWidth(), jpeg.getWidth());
        assertEquals(canvas.getHeight(), jpeg.getHeight());
        assertNear(0xFFE53935, jpeg.getPixel(160, 74));
        assertNear(0xFF00ACC1, jpeg.getPixel(160, 160));
        // These two points lie where neither the frame nor the sticker covers the photo.
        assertNear(Color.BLUE, jpeg.getPixel(55, 55));
        assertNear(Color.BLUE, jpeg.getPixel(75, 75));
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());

        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        ArrayList<View> text = new ArrayList<>();
        loader.getWindow().getDecorView().findViewsWithText(text, "Ads Lodding\nPlease wait..", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, text.size());
        // Save waits for the ad, so nothing starts until queued work runs.
        assertNull(shadowOf(editor).getNextStartedActivity());
        idle();
        assertFalse(loader.isShowing());
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(Save.class.getName(), started.getComponent().getClassName());
        // Two more seconds start nothing, so Save opens only once.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(editor).getNextStartedActivity());

        Save saveScreen = Robolectric.buildActivity(Save.class, started).setup().get();
        // assertSame needs the very bitmap held in AppConfig.capturedBitmap, not one decoded from
        // the file.
        assertSame(AppConfig.capturedBitmap, ((BitmapDrawable) ((ImageView) saveScreen.findViewById(R.id.iv_saved)).getDrawable()).getBitmap());
        assertEquals(AppConfig.savedPath, ((TextView) saveScreen.findViewById(R.id.tv_path)).getText().toString());
    }

    @Test
    public void offlineSaveOpensAfterOneSecond() {
        Edit_activity editor = save(false);
        idle();
        // Counting from the first idle, 999 ms start nothing and the next 1 ms starts Save, so the
        // delay is exactly 1000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(editor).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Save.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
