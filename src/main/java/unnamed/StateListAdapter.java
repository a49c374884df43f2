/*
 * Reuses ArrayAdapter's single-choice row: the superclass supplies or recycles the
 * CheckedTextView, and getView replaces its text with the entry's name and sets its check state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * Lists a country's states (or provinces) by name for a picker, the current one (given by code or
 * name) checked.
 */
public class StateListAdapter extends ArrayAdapter<CityEntry> {

    private final String selectedState;

    public StateListAdapter(Context context, List<CityEntry> states, String selectedState) {
        super(context, android.R.layout.simple_list_item_single_choice, states);
        this.selectedState = selectedState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
        CityEntry state = getItem(position);
        view.setText(state.getName());
        // Case is ignored, so "ca" checks code "CA". A null selectedState becomes "null" and
        // checks nothing unless an entry is named so. More than one row can be checked if several
        // match.
        view.setChecked(state.getCode().equalsIgnoreCase(String.valueOf(selectedState))
                || state.getName().equalsIgnoreCase(String.valueOf(selectedState)));
        return view;
    }
}
