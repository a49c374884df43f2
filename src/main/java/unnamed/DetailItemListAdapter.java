package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ba.mobile.ui.view.ViewType;

import java.util.List;

/**
 * The list view adapter of the flight search detail lists: each row is a {@link BaseDetailItem}.
 * A new row view is inflated from the item's layout and keeps the item's view holder as its tag;
 * recycled views are only offered back for items of the same view type. The adapter reads the
 * caller's list, so items added to it show after notifyDataSetChanged().
 */
public class DetailItemListAdapter extends BaseAdapter {

    private final Context context;
    private final List<BaseDetailItem> items;

    /**
     * @param listView the list that shows the rows; the caller sets this adapter on it.
     */
    public DetailItemListAdapter(Context context, ListView listView, List<BaseDetailItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BaseDetailItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseDetailItem item = items.get(position);
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(item.getLayoutResId(), parent, false);
            view.setTag(item.createViewHolder(view));
        }
        item.bindView(view, position);
        return view;
    }
}
