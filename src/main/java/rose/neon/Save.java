/*
 * Displays AppConfig.capturedBitmap and AppConfig.savedPath as they stand when it is created, so
 * both must be set before it starts.
 */
package rose.neon;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the picture just saved and where it was written. */
public class Save extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        ((ImageView) findViewById(R.id.iv_saved)).setImageBitmap(AppConfig.capturedBitmap);
        ((TextView) findViewById(R.id.tv_path)).setText(AppConfig.savedPath);
    }
}
