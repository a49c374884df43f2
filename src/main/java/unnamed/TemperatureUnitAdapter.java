/*
 * Shows each temperature unit's display name in a dialog_list_row and checks the row whose unit id
 * matches selectedUnit. Errors while counting or binding rows are logged through ErrorLogger
 * instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ba.mobile.enums.TemperatureUnitEnum;
import com.ba.mobile.ui.MyCheckedTextView;

import java.util.List;

public class TemperatureUnitAdapter extends ArrayAdapter<TemperatureUnitEnum> {

    public LayoutInflater inflater;
    public List<TemperatureUnitEnum> items;
    public TemperatureUnitEnum selectedUnit;

    public TemperatureUnitAdapter(Context context, List<TemperatureUnitEnum> items, TemperatureUnitEnum selectedUnit) {
        super(context, LayoutIds.dialog_list_row, items);
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.selectedUnit = selectedUnit;
    }

    @Override
    public int getCount() {
        // A failing size lookup, such as on a null list, is logged and reported as 0 rows.
        try {
            return items.size();
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCheckedTextView checkedTextView;
        // Recycled rows are reused; a new row is inflated only when none is passed in.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.dialog_list_row, parent, false);
        }
        try {
            // The row's root view must be a MyCheckedTextView; the unit name goes into its text
            // child.
            checkedTextView = (MyCheckedTextView) convertView;

            TemperatureUnitEnum unit = items.get(position);
            TextView text = (TextView) convertView.findViewById(ViewIds.text);
            text.setText(unit.getDisplayName());

            checkedTextView.setChecked(selectedUnit.getId() == unit.getId());
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return convertView;
    }
}
