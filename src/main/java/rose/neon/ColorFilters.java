/*
 * Each public method builds a 4x5 matrix through one of two helpers. channels scales and offsets
 * red, green and blue independently. saturated starts from a saturation matrix and writes the
 * offsets in. Both end in set. Offsets are in 0 to 255 colour units.
 */
package rose.neon;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/** The Effect tab's colour effects, each a 4x5 colour matrix set on the photo as a filter. */
public class ColorFilters {

    public static void applyIdentity(ImageView view) {
        channels(view, 1, 1, 1, 0, 0, 0);
    }

    public static void applyGrayscale(ImageView view) {
        saturated(view, 0, 0, 0, 0);
    }

    public static void applyMuted(ImageView view) {
        saturated(view, 0.5f, 0, 0, 0);
    }

    public static void applyHighContrast(ImageView view) {
        // Doubling and subtracting 128 keeps 128 fixed and pushes other values away from it: 100
        // becomes 72, and 200 becomes 272, beyond the top of the range.
        channels(view, 2, 2, 2, -128, -128, -128);
    }

    public static void applyContrast(ImageView view) {
        // The same pivot at 128 with a gentler slope: 1.5 × 128 − 64 = 128, while 100 becomes 86.
        channels(view, 1.5f, 1.5f, 1.5f, -64, -64, -64);
    }

    public static void applyBrightBoost(ImageView view) {
        channels(view, 1.2f, 1.2f, 1.2f, 40, 40, 40);
    }

    public static void applyContrastTint(ImageView view) {
        channels(view, 1.5f, 1.3f, 1.2f, -40, -30, -10);
    }

    public static void applyNegativeTint(ImageView view) {
        // Inverts like applyInvert but with smaller green and blue offsets, so black becomes (255,
        // 200, 150).
        channels(view, -1, -1, -1, 255, 200, 150);
    }

    public static void applyInvert(ImageView view) {
        // Each channel becomes 255 minus itself: (200, 100, 50) becomes (55, 155, 205).
        channels(view, -1, -1, -1, 255, 255, 255);
    }

    public static void applyLighten(ImageView view) {
        channels(view, 1, 1, 1, 60, 60, 60);
    }

    public static void applyBoost(ImageView view) {
        channels(view, 1.3f, 1.3f, 1.3f, 0, 0, 0);
    }

    public static void applyWarm(ImageView view) {
        // Red goes up and blue goes down: a pixel (100, 100, 100) becomes (140, 100, 80).
        channels(view, 1.2f, 1, 0.8f, 20, 0, 0);
    }

    public static void applyCool(ImageView view) {
        channels(view, 0.8f, 1, 1.2f, 0, 0, 20);
    }

    public static void applyVivid(ImageView view) {
        saturated(view, 1.8f, 0, 0, 0);
    }

    public static void applyFade(ImageView view) {
        channels(view, 0.7f, 0.7f, 0.7f, 60, 60, 60);
    }

    public static void applyDim(ImageView view) {
        channels(view, 0.6f, 0.6f, 0.6f, 0, 0, 0);
    }

    public static void applySoftGlow(ImageView view) {
        channels(view, 0.9f, 0.9f, 0.9f, 50, 45, 40);
    }

    public static void applyPastel(ImageView view) {
        // Half saturation, then an offset on every channel that lifts the colours toward white.
        saturated(view, 0.5f, 60, 50, 60);
    }

    public static void applyPastelCool(ImageView view) {
        saturated(view, 0.5f, 40, 50, 70);
    }

    /** Scales red, green and blue by r, g and b, then adds the offsets; alpha stays. */
    private static void channels(ImageView view, float r, float g, float b, float ro, float go, float bo) {
        set(view, new float[] {r, 0, 0, 0, ro, 0, g, 0, 0, go, 0, 0, b, 0, bo, 0, 0, 0, 1, 0});
    }

    /** Sets the saturation (0 is grey, 1 unchanged), then adds the offsets. */
    private static void saturated(ImageView view, float saturation, float ro, float go, float bo) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        float[] m = matrix.getArray();
        // getArray gives the matrix as a row-major array. Indices 4, 9 and 14 are the last column
        // of the red, green and blue rows: the constant added to each channel.
        m[4] = ro;
        m[9] = go;
        m[14] = bo;
        set(view, m);
    }

    private static void set(ImageView view, float[] matrix) {
        // A new filter is built on each call and replaces the view's current one, so effects do
        // not stack.
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
