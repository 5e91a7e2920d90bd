/*
 * Starts a content picker for any image type and decodes the chosen stream into
 * AppConfig.initialBitmap. Only then does it start the editor, which reads that field. Whatever
 * the outcome, it finishes itself afterwards.
 */
package rose.neon;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

/** The launcher: asks for a photo and opens the editor with it; a cancelled pick closes the app. */
public class MainActivity extends AppCompatActivity {
    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the activity is being recreated after the picker was already
        // requested, so the picker is not launched twice.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                AppConfig.initialBitmap = BitmapFactory.decodeStream(in);
                startActivity(new Intent(this, Edit_activity.class));
            } catch (IOException e) {
                // On a read failure the editor is not started, and the finish below still closes
                // the app.
                e.printStackTrace();
            }
        }
        finish();
    }
}
