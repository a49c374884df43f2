/*
 * Backs a list of device calendars with the platform's two-line row, showing the display name over
 * the account name. A recycled row is reused when one is given.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the device calendars to choose from: each row shows the calendar's display name over its
 * account name. Positions follow the order of the given list.
 */
public class CalendarListAdapter extends BaseAdapter {

    private final Context context;
    private final List<CalendarInfo> calendars;

    public CalendarListAdapter(Context context, List<CalendarInfo> calendars) {
        this.context = context;
        this.calendars = calendars;
    }

    @Override
    public int getCount() {
        return calendars.size();
    }

    @Override
    public CalendarInfo getItem(int position) {
        return calendars.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the calendar provider id, so a click's id names the calendar directly,
        // while positions still follow the list order.
        return calendars.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated unattached, because the list adds the row itself.
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // A null display or account name leaves that line blank.
        CalendarInfo calendar = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(calendar.getDisplayName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(calendar.getAccountName());
        return view;
    }
}
