/*
 * A BaseAdapter that builds a fresh padded square ImageView for each position. Subclasses change
 * only how an entry becomes a picture, by overriding showItem. setSelectedPosition only records
 * the choice. The yellow background appears the next time the views are built, for instance after
 * notifyDataSetChanged.
 */
package rose.neon;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Shows each asset picture of a list as a small square; the selected one is on yellow. */
public class FrameAdapter extends BaseAdapter {
    private final Context context;
    private final List<?> items;
    /**
     * -1 matches no position, so nothing is highlighted until a selection is set.
     */
    private int selectedPosition = -1;

    public FrameAdapter(Context context, ArrayList<String> assetPaths) {
        this(context, (List<?>) assetPaths);
    }

    protected FrameAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView item = new ImageView(context);
        // 56 dp in pixels: at density 2 the tile is 112 px, with 11 px padding (112 / 10 in
        // integer division).
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        item.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        item.setPadding(size / 10, size / 10, size / 10, size / 10);
        item.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 0 is fully transparent, so unselected tiles show no background.
        item.setBackgroundColor(position == selectedPosition ? 0xFFFFEB3B : 0);
        showItem(item, items.get(position));
        return item;
    }

    /** Puts the picture of one list entry, here an asset path, on its item view. */
    protected void showItem(ImageView item, Object assetPath) {
        try (InputStream in = context.getAssets().open((String) assetPath)) {
            item.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
