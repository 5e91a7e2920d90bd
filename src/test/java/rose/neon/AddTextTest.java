/*
 * Drives AddText with Robolectric, both on its own and as started from the editor. A confirmed
 * word must come back as a new sticker on the editor's canvas, a cancel must add nothing, and an
 * empty field must be refused with a toast.
 */
package rose.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rose.neon.Editor.click;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddTextTest {

    /**
     * Builds the activity through its full start-up, types the text and presses done, then returns
     * the activity for checks.
     */
    private static AddText type(Intent intent, String text) {
        AddText addText = Robolectric.buildActivity(AddText.class, intent).setup().get();
        ((EditText) addText.findViewById(R.id.et_text)).setText(text);
        addText.findViewById(R.id.tv_done).performClick();
        return addText;
    }

    @Test
    public void confirmedTextComesBackAsAStickerAndBackingOutAddsNothing() {
        Edit_activity editor = Editor.open();
        ViewGroup canvas = editor.findViewById(R.id.fl_Main);
        click(editor, R.id.btn_text);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1001, request.requestCode);
        assertEquals(AddText.class.getName(), request.intent.getComponent().getClassName());

        AddText addText = type(request.intent, "Hello");
        assertTrue(addText.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addText).getResultCode());
        Bitmap text = AddText.textBitmap;
        assertTrue(text.getWidth() > text.getHeight());
        // The result carries no data; the text reaches the editor through the static
        // AddText.textBitmap set just above.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        // The canvas already holds two children, so the text sticker is the third, and it becomes
        // the active sticker.
        assertEquals(3, canvas.getChildCount());
        assertSame(canvas.getChildAt(2), Edit_activity.activeSticker);

        click(editor, R.id.btn_text);
        request = shadowOf(editor).getNextStartedActivityForResult();
        // Only a cancelled result is fed back, and AddText itself is never run this time.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(3, canvas.getChildCount());
    }

    @Test
    public void anEmptyFieldIsRefused() {
        // No editor is involved here, so a bare intent starts the activity.
        AddText addText = type(new Intent(), "");
        assertFalse(addText.isFinishing());
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
    }
}
