/*
 * Lists the given passengers' names followed by one extra row for someone else paying. The count
 * is therefore one more than the number of passengers, and the last position maps to a null item.
 * The passengers are copied into the adapter's own list, and a null list is treated as empty. A
 * click stores the row's passenger in UpgradeManager (null for the last row), puts the row's
 * on-screen y and position into a Bundle, and asks the UpgradeActivity to show the payee details
 * fragment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.activity.upgrade.UpgradeActivity;
import com.ba.mobile.connect.xml.upgrade.Passenger;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.UpgradeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Who pays for the upgrade: each adult passenger, then someone who is not travelling. Choosing a
 * row keeps the passenger (none for the last row) and opens the payer's details, which slide in
 * from the row's place on the screen.
 */
public class PayeeListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Passenger> passengers = new ArrayList<>();

    public PayeeListAdapter(Context context, List<Passenger> passengers) {
        this.context = context;
        if (passengers != null) {
            this.passengers.addAll(passengers);
        }
    }

    @Override
    public int getCount() {
        return passengers.size() + 1;
    }

    @Override
    public Passenger getItem(int position) {
        return position < passengers.size() ? passengers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as a TextView. The click listener is replaced on each bind, so
        // it always carries the current position and passenger.
        final TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        final Passenger passenger = getItem(position);
        row.setText(passenger == null ? context.getString(R.string.upgrade_someone_else_paying)
                : passenger.getPassengerName().getFirstName() + " " + passenger.getPassengerName().getLastName());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // location[1] is the row's top edge in screen pixels; for example, a row drawn
                // 400px below the top of the screen stores 400.
                final int[] location = new int[2];
                v.getLocationOnScreen(location);
                UpgradeManager.getInstance().setSelectedPassenger(passenger);
                final Bundle bundle = new Bundle();
                bundle.putInt(IntentExtraEnum.UPGRADE_SELECTED_SCREEN_POSITION.key, location[1]);
                bundle.putInt(IntentExtraEnum.UPGRADE_SELECTED_ITEM_CLICK_POSITION.key, position);
                ((UpgradeActivity) context).showFragment(UpgradeEnum.PAYEE_DETAILS, bundle);
            }
        });
        return row;
    }
}
