/*
 * Static fields carry bitmaps and a path between activities that start each other without intent
 * data. MainActivity fills initialBitmap before it starts the editor, and Save reads
 * capturedBitmap and savedPath.
 */
package rose.neon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

/** What the screens hand on to each other: the picked photo, the saved picture and its path. */
public class AppConfig {
    public static Bitmap initialBitmap;
    public static Bitmap capturedBitmap;
    public static String folderName = "Neon";
    public static String savedPath;

    /** No font ships with the app, so every screen uses the system's sans-serif. */
    public static Typeface loadTypeface(Context context) {
        return Typeface.SANS_SERIF;
    }
}
