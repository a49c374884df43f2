/*
 * Fills the platform's simple_list_item_1 rows from the given enum list, setting each row's text
 * from the value's label.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ba.mobile.enums.LoginPreferenceEnum;

import java.util.List;

/** The stay-logged-in choices as a list's rows, each showing its label. */
public class LoginPreferenceAdapter extends ArrayAdapter<LoginPreferenceEnum> {

    public LoginPreferenceAdapter(Context context, List<LoginPreferenceEnum> options) {
        super(context, android.R.layout.simple_list_item_1, options);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The base adapter inflates or reuses the row, whose layout root is a TextView. Its
        // toString text is then replaced by the label.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).label);
        return row;
    }
}
