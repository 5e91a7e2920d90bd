/*
 * Passes its asset paths straight to FrameAdapter's public constructor and overrides nothing.
 */
package rose.neon;

import android.content.Context;

import java.util.ArrayList;

/** The Sticker tab's list: asset pictures, as FrameAdapter shows them. */
public class StickerAdapter extends FrameAdapter {
    public StickerAdapter(Context context, ArrayList<String> assetPaths) {
        super(context, assetPaths);
    }
}
