/*
 * Passes its asset paths straight to FrameAdapter's public constructor and overrides nothing.
 */
package rose.neon;

import android.content.Context;

import java.util.ArrayList;

/** The Crown tab's list: asset pictures, as FrameAdapter shows them. */
public class CrownAdapter extends FrameAdapter {
    public CrownAdapter(Context context, ArrayList<String> assetPaths) {
        super(context, assetPaths);
    }
}
