package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Adapter of the older summary lists: shows the caller's list of items, each item making its own
 * row (the list view is the one it fills); the list is read live, so the caller changes it and calls notifyDataSetChanged.
 */
public class ListItemAdapter extends BaseAdapter {

    /** A list item that makes its own row. */
    public interface RowItem {
        View createView(ViewGroup parent);
    }

    private final Context context;
    private final List<ListItem> items;

    public ListItemAdapter(Context context, ListView listView, List<ListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return ((RowItem) getItem(position)).createView(parent);
    }
}
