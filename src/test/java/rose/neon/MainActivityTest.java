/*
 * Runs the launcher end to end under native graphics. It covers the picker request, a real PNG
 * file returned as the pick, the editor that is started and what that editor shows. It also checks
 * that a cancel closes the launcher without starting anything.
 */
package rose.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void pickedPhotoOpensTheEditorShowingIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onCreate starts the picker at once, so the picker is the first started activity.
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File file = File.createTempFile("photo", ".png");
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is a file URI, which the content resolver opens like any picked content.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(Edit_activity.class.getName(), edit.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The editor is built from the intent MainActivity started, and it reads the bitmap
        // MainActivity left in AppConfig.
        Edit_activity editor = Robolectric.buildActivity(Edit_activity.class, edit).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_id)).getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        // The centre pixel of the 120 × 90 photo must still be pure green after the file round
        // trip.
        assertEquals(Color.GREEN, shown.getPixel(60, 45));
        // The Frame tab starts selected: its label is white and its list is visible.
        assertEquals(Color.WHITE, ((TextView) editor.findViewById(R.id.tv_frame)).getCurrentTextColor());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lv_frame).getVisibility());
    }

    @Test
    public void cancelledPickClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
        // No editor was started after the cancel.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
