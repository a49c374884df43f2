package unnamed;

import android.content.Context;
import android.widget.ListView;

import java.util.List;

/**
 * The row adapter of the older availability price page; it adds rows as the flight list does.
 */
public class AvailabilityListAdapter extends FlightListAdapter {

    public AvailabilityListAdapter(Context context, ListView listView, List<BaseDetailItem> items) {
        super(context, listView, items);
    }
}
