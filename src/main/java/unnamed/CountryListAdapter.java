/*
 * Builds single-choice list rows from country details, showing each country's name and checking
 * only the row whose position was chosen at construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.ba.mobile.connect.json.nfs.paymentoptions.CountryDetail;

import java.util.List;

/**
 * Lists countries by name for a picker, the selected one checked.
 */
public class CountryListAdapter extends ArrayAdapter<CountryDetail> {

    /**
     * Set once; any value outside 0 to count minus 1, such as -1, leaves every row unchecked.
     */
    private final int selectedIndex;

    public CountryListAdapter(Context context, List<CountryDetail> countries, int selectedIndex) {
        super(context, android.R.layout.simple_list_item_single_choice, countries);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The platform layout's root is a CheckedTextView, so the cast holds. The text it sets
        // from the item's toString is replaced on the next line.
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getCountryName());
        // Setting the check on every row, not only the selected one, clears a check left on a
        // recycled row.
        view.setChecked(position == selectedIndex);
        return view;
    }
}
