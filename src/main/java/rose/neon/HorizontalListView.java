/*
 * Wraps a horizontal LinearLayout in a HorizontalScrollView and fills it with the adapter's views.
 * A data change only sets the stale flag and requests layout. The next onMeasure clears the row
 * and rebuilds one view per position, each with a click listener that reports its position and
 * item id.
 */
package rose.neon;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of an adapter's item views. The adapter is read only when the list
 * is measured, so a hidden list may hold an adapter whose data is not there yet.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * True when the row no longer matches the adapter; it is cleared before the rebuild starts.
     */
    private boolean stale;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            stale = true;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        // Runs the observer once by hand, so the first measure after setAdapter builds the row.
        observer.onChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (stale) {
            stale = false;
            row.removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                final int position = i;
                View item = adapter.getView(position, null, row);
                // The AdapterView argument is null because this is not an AdapterView, so
                // listeners must go by position or id. The listener field is read at click time,
                // so it may be set after the adapter.
                item.setOnClickListener(v -> onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position)));
                row.addView(item);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
