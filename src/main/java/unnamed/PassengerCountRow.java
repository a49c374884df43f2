/*
 * A list row whose layout is nfs_passenger_count_row. Each bind asks the booking manager for the
 * count required for this row's passenger type and writes that count into the row's text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.enums.PassengerTypeLegacy;

/**
 * Tells how many passengers of the page's type to select: as many as the search asked for.
 */
public class PassengerCountRow extends RowItem {

    public final PassengerTypeLegacy passengerType;

    public PassengerCountRow(Context context, PassengerTypeLegacy passengerType) {
        super(context);
        this.passengerType = passengerType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_passenger_count_row;
    }

    @Override
    public void bindView(View view) {
        int count = NFSBookingManager.getInstance().getRequiredCount(passengerType);
        TextView text = view.findViewById(R.id.passengerCountText);
        // Only a count of exactly 1 takes the singular name; 0, or 2 and up, take the plural.
        text.setText(context.getString(R.string.nfs_rows_select_count, count,
                count == 1 ? passengerType.getDisplayName() : passengerType.getDisplayNameForPlural()));
    }
}
