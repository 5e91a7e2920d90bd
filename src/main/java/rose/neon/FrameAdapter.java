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

/** Shows each asset picture of a list as a small square; the selected one is highlighted. */
public class FrameAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> assetPaths;
    private int selectedPosition = -1;

    public FrameAdapter(Context context, ArrayList<String> assetPaths) {
        this.context = context;
        this.assetPaths = assetPaths;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return assetPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return assetPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView item = itemView(context, position == selectedPosition);
        try (InputStream in = context.getAssets().open(assetPaths.get(position))) {
            item.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return item;
    }

    /** A 56 dp square item view, on yellow when it is the selected one. */
    static ImageView itemView(Context context, boolean selected) {
        ImageView item = new ImageView(context);
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        item.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        item.setPadding(size / 10, size / 10, size / 10, size / 10);
        item.setScaleType(ImageView.ScaleType.FIT_CENTER);
        item.setBackgroundColor(selected ? 0xFFFFEB3B : 0);
        return item;
    }
}
