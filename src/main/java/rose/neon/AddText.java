/*
 * Collects one line of text and refuses blank input with a toast. On confirm it draws the text
 * into the static textBitmap, sets RESULT_OK and finishes, so the caller can pick the bitmap up.
 * The field and the done button share the typeface from AppConfig.
 */
package rose.neon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/** Takes a line of text and hands it back to the editor drawn into textBitmap. */
public class AddText extends AppCompatActivity {
    /**
     * Set only on a confirmed, non-blank entry and never cleared here, so it still holds the
     * earlier text after a refused or cancelled attempt.
     */
    public static Bitmap textBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        Typeface typeface = AppConfig.loadTypeface(this);
        EditText textField = findViewById(R.id.et_text);
        TextView doneButton = findViewById(R.id.tv_done);
        textField.setTypeface(typeface);
        doneButton.setTypeface(typeface);
        doneButton.setOnClickListener(view -> {
            String text = textField.getText().toString();
            // Whitespace-only text counts as empty: no result is set and the screen stays open.
            if (text.trim().isEmpty()) {
                Toast.makeText(this, "Please enter some text", Toast.LENGTH_SHORT).show();
                return;
            }
            textBitmap = drawText(text, typeface);
            setResult(RESULT_OK);
            finish();
        });
    }

    /** White text with a dark shadow, so it reads on any photo, in a bitmap just large enough. */
    private Bitmap drawText(String text, Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(40 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        // The shadow radius is a twelfth of the text size, rounded up. It also pads every side so
        // the blur stays inside the bitmap: at density 2 the size is 80 px and the pad is
        // ceil(6.67) = 7 px.
        int shadow = (int) Math.ceil(paint.getTextSize() / 12);
        paint.setShadowLayer(shadow, 0, 0, Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 2 * shadow,
                (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * shadow, Bitmap.Config.ARGB_8888);
        // Ascent is negative, so shadow - ascent puts the baseline just far enough down for the
        // tallest glyph to start at the top pad.
        new Canvas(bitmap).drawText(text, shadow, shadow - metrics.ascent, paint);
        return bitmap;
    }
}
