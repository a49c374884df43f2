package unnamed;

import android.content.Context;
import android.widget.ListView;

import java.util.List;

/**
 * The detail list adapter of the older availability pages, which add their rows one by one.
 */
public class FlightListAdapter extends DetailItemListAdapter {
    private final List<BaseDetailItem> items;

    public FlightListAdapter(Context context, ListView listView, List<BaseDetailItem> items) {
        super(context, listView, items);
        this.items = items;
    }

    public void add(BaseDetailItem item) {
        items.add(item);
        notifyDataSetChanged();
    }
}
