/*
 * Opens the Effect tab and taps each of its 19 tiles in turn. It checks that the tapped tile is
 * highlighted and that every tile puts a different colour matrix on the photo. For three of the
 * tiles it also checks the numbers.
 */
package rose.neon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static rose.neon.Editor.click;
import static rose.neon.Editor.item;
import static rose.neon.Editor.row;
import static rose.neon.Editor.tapItem;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EffectTest {

    private static float[] matrix(ImageView photo) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) photo.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    /** The red, green and blue that the photo's filter makes of a pixel. */
    private static float[] filtered(ImageView photo, float r, float g, float b) {
        // Applies the first three rows of the 4x5 matrix to (r, g, b), taking alpha as 255.
        // Element row * 5 + 4 is the row's constant offset.
        float[] m = matrix(photo);
        float[] out = new float[3];
        for (int row = 0; row < 3; row++) {
            out[row] = m[row * 5] * r + m[row * 5 + 1] * g + m[row * 5 + 2] * b + m[row * 5 + 3] * 255 + m[row * 5 + 4];
        }
        return out;
    }

    @Test
    public void eachOfTheNineteenItemsAppliesItsOwnColourMatrix() {
        Edit_activity editor = Editor.open();
        ImageView photo = editor.findViewById(R.id.iv_id);
        click(editor, R.id.btn_effect);
        assertEquals(19, row(editor, R.id.lv_effect).getChildCount());

        Set<String> matrices = new HashSet<>();
        for (int position = 0; position < 19; position++) {
            tapItem(editor, R.id.lv_effect, position);
            assertEquals(0xFFFFEB3B, ((ColorDrawable) item(editor, R.id.lv_effect, position).getBackground()).getColor());
            // Matrices are compared as strings, so the set counts distinct contents rather than
            // distinct arrays.
            matrices.add(Arrays.toString(matrix(photo)));
            if (position == 0) {
                // The first tile must leave a pixel unchanged.
                assertArrayEquals(new float[] {200, 100, 50}, filtered(photo, 200, 100, 50), 0.01f);
            } else if (position == 1) {
                float[] grey = filtered(photo, 200, 100, 50);
                assertEquals(grey[0], grey[1], 0.01f);
                assertEquals(grey[1], grey[2], 0.01f);
            } else if (position == 8) {
                // An inversion: 255 − 200 = 55, 255 − 100 = 155 and 255 − 50 = 205.
                assertArrayEquals(new float[] {55, 155, 205}, filtered(photo, 200, 100, 50), 0.01f);
            }
        }
        // Nineteen distinct entries means no two tiles share a matrix.
        assertEquals(19, matrices.size());
    }
}
