package rose.neon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** Shows each effect item's picture, the selected one highlighted as FrameAdapter does. */
public class EffectAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<EffectItem> items;
    private int selectedPosition = -1;

    public EffectAdapter(Context context, ArrayList<EffectItem> items) {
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
        ImageView item = FrameAdapter.itemView(context, position == selectedPosition);
        item.setImageResource(items.get(position).getDrawableRes());
        return item;
    }
}
