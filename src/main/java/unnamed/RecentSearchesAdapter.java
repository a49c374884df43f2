/*
 * Shows recent searches in the platform's two-line list item. ArrayAdapter inflates or reuses each
 * row, and getView overwrites both lines: the first with departure and arrival names, the second
 * with the date range.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The older recent searches page's rows: the route by its locations' names, then the dates. Rows
 * are enabled only while the feature's switch is on.
 */
public class RecentSearchesAdapter extends ArrayAdapter<Search> {

    private final FeatureFlags.Switch settings;

    public RecentSearchesAdapter(Context context, List<Search> searches, FeatureFlags.Switch settings) {
        // text1 as the field id lets ArrayAdapter fill it with the item's toString; getView then
        // replaces that text.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, searches);
        this.settings = settings;
    }

    @Override
    public boolean isEnabled(int position) {
        // Ignores position, so every row is enabled or disabled together.
        return settings.isEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        Search search = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(
                search.getDepartureLocationName() + " - " + search.getArrivalLocationName());
        // A null or empty return date shows the departure date alone; otherwise departure D and
        // return R show as "D - R".
        String returnDate = search.getReturnDate();
        ((TextView) row.findViewById(android.R.id.text2)).setText(returnDate == null || returnDate.isEmpty()
                ? search.getDepartureDate() : search.getDepartureDate() + " - " + returnDate);
        return row;
    }
}
