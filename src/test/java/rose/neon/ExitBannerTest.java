/*
 * Checks the editor's leave-confirmation dialog, its banner, and the replacing of the photo with a
 * picked image. Native graphics mode is on so that the PNG written in the last test decodes to a
 * real bitmap.
 */
package rose.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rose.neon.Editor.click;
import static rose.neon.Editor.idle;
import static rose.neon.Editor.touch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitBannerTest {

    @Test
    public void backAndIvBackAskBeforeLeavingAndObeyTheAnswer() {
        Edit_activity editor = Editor.open();
        // A full back press, down then up, followed by idling so the dialog is showing before it
        // is looked up.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are You Sure ? \nDiscard this Image !", ((TextView) dialog.findViewById(R.id.txt_dia)).getText().toString());
        // With the default network available, the dialog shows its ad view and hides the rate
        // button.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_rate).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.adView).getVisibility());
        // Answering no only closes the dialog, and the editor stays open.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        // Clearing the active network makes the next dialog hide its ad view.
        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(editor, R.id.iv_Back);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.adView).getVisibility());
        // Answering yes finishes the editor.
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theBannerSitsInItsPlaceAndItsErrorIsToasted() {
        Edit_activity editor = Editor.open();
        // Lets the banner's queued callbacks run before its container and the toast are checked.
        idle();
        ViewGroup container = editor.findViewById(R.id.Fb_banner_cantain);
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        // The banner's load error must reach the user as a long toast with exactly this text.
        assertEquals("Error: No fill", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void aPickedImageReplacesThePhotoAndFollowsADrag() throws Exception {
        Edit_activity editor = Editor.open();
        ImageView photo = editor.findViewById(R.id.iv_id);
        Drawable before = photo.getDrawable();
        File file = File.createTempFile("picked", ".png");
        Bitmap picked = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 101 is the one the editor answers with a replacement photo; the result is
        // handed straight to onActivityResult.
        editor.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertNotSame(before, photo.getDrawable());
        // The new drawable has the picked image's 50 px width, not the 200 px of the opening
        // photo.
        assertEquals(50, photo.getDrawable().getIntrinsicWidth());

        float x = photo.getX(), y = photo.getY();
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 40, 30);
        // A press at (10, 10) and a move to (40, 30) is a travel of (30, 20), and the photo's
        // position must follow it.
        assertEquals(x + 30, photo.getX(), 0.01f);
        assertEquals(y + 20, photo.getY(), 0.01f);
    }
}
