package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * A single-choice list of the older plan page's pickers: each row shows its item's label and the
 * selected item's row is checked.
 */
abstract class PickerAdapter<T> extends ArrayAdapter<T> {

    private final T selected;

    PickerAdapter(Context context, List<T> items, T selected) {
        super(context, android.R.layout.simple_list_item_single_choice, items);
        this.selected = selected;
    }

    abstract String label(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        T item = getItem(position);
        row.setText(label(item));
        row.setChecked(item == selected);
        return row;
    }
}
