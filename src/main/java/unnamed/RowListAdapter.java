package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Shows rows in a plain list view (the header rows above an older booking page's list). A recycled
 * view is reused only for a row of the same layout.
 */
public class RowListAdapter extends BaseAdapter {

    public final Context context;
    public final ListView listView;
    public final List<? extends RowItem> items;

    public RowListAdapter(Context context, ListView listView, List<? extends RowItem> items) {
        this.context = context;
        this.listView = listView;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RowItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowItem row = items.get(position);
        View view = convertView;
        if (view == null || !Integer.valueOf(row.getLayoutResId()).equals(view.getTag())) {
            view = LayoutInflater.from(context).inflate(row.getLayoutResId(), parent, false);
            view.setTag(row.getLayoutResId());
        }
        row.itemView = view;
        row.bindView(view);
        return view;
    }
}
