/*
 * Lists dialling codes in single-choice rows, checking only the code given as selected.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * The dialling codes of a picker, the chosen one checked.
 */
public class DialingCodeAdapter extends ArrayAdapter<DialingCode> {

    private final DialingCode selected;

    public DialingCodeAdapter(Context context, List<DialingCode> codes, DialingCode selected) {
        super(context, android.R.layout.simple_list_item_single_choice, codes);
        this.selected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The framework's single-choice row is a CheckedTextView; super fills it with toString(),
        // which the next line replaces.
        final CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getDisplayText());
        // Compares references, so only the very instance passed as selected is checked; an equal
        // copy or a null selection checks none.
        row.setChecked(getItem(position) == selected);
        return row;
    }
}
