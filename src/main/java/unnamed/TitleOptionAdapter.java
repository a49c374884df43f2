/*
 * Adapts a list of titles to single-choice rows, checking the row whose item is the very object
 * chosen when the adapter was built.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * The titles of a picker, the chosen one checked.
 */
public class TitleOptionAdapter extends ArrayAdapter<TitleOption> {

    /**
     * Compared by identity, not equals, so a title equal in value but a different instance stays
     * unchecked.
     */
    private final TitleOption selected;

    public TitleOptionAdapter(Context context, List<TitleOption> titles, TitleOption selected) {
        super(context, android.R.layout.simple_list_item_single_choice, titles);
        this.selected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses the single-choice row, whose root is a
        // CheckedTextView, so the cast holds.
        final CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getDisplayName());
        row.setChecked(getItem(position) == selected);
        return row;
    }
}
