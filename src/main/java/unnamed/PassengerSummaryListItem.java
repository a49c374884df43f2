/*
 * Builds one passenger's summary row in code rather than from a layout. The row is a vertical
 * LinearLayout with 16dp side padding and half that at top and bottom, holding an optional bold
 * title and then the name. The name reads title, first name and last name separated by spaces, and
 * the title and its space are left out when the title is null. Without a PersonName, the name view
 * stays empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ba.mobile.connect.xml.upgrade.Passenger;

/**
 * A summary row of one passenger: the type's title when the row is the first of its type (none
 * when the title is null), then the passenger's name.
 */
public class PassengerSummaryListItem implements ListItem, ListItemAdapter.RowItem {

    private final Context context;
    private final Passenger passenger;
    private final String typeTitle;

    public PassengerSummaryListItem(Context context, Passenger passenger, String typeTitle) {
        this.context = context;
        this.passenger = passenger;
        this.typeTitle = typeTitle;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public View createView(ViewGroup parent) {
        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels. For example, at density 2.0 the padding is 32px, so the top and
        // bottom padding get 16px each.
        final int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        if (typeTitle != null) {
            final TextView title = new TextView(context);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setText(typeTitle);
            row.addView(title);
        }
        final TextView name = new TextView(context);
        final PersonName personName = passenger.getPassengerName();
        if (personName != null) {
            name.setText((personName.getTitle() == null ? "" : personName.getTitle() + " ")
                    + personName.getFirstName() + " " + personName.getLastName());
        }
        row.addView(name);
        return row;
    }
}
