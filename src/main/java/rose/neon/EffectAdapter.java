/*
 * Hands FrameAdapter a list of EffectItem objects through its protected constructor. It overrides
 * showItem to load a drawable resource, so the base asset-path loading is not used here.
 */
package rose.neon;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

/** Shows each effect item's picture, the selected one highlighted as FrameAdapter does. */
public class EffectAdapter extends FrameAdapter {
    public EffectAdapter(Context context, ArrayList<EffectItem> items) {
        super(context, items);
    }

    @Override
    protected void showItem(ImageView item, Object effectItem) {
        item.setImageResource(((EffectItem) effectItem).getDrawableRes());
    }
}
