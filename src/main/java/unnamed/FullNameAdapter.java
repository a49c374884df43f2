/*
 * Supplies one button row per passenger name to a list view and reports a tap on a row to the
 * listener with that row's FullName. The passengers list is the same one given to the ArrayAdapter
 * parent, and getItem and getCount read it directly.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ba.mobile.common.model.bookings.local.FullName;
import com.ba.mobile.ui.MyButton;

import java.util.List;

public class FullNameAdapter extends ArrayAdapter<FullName> {
  public final LayoutInflater inflater;
  public final List<FullName> passengers;
  public final Consumer<FullName> listener;

  public FullNameAdapter(Context context, List<FullName> passengers, Consumer<FullName> listener) {
    super(context, LayoutIds3.normal_booking_row, passengers);
    this.inflater = LayoutInflater.from(context);
    this.passengers = passengers;
    this.listener = listener;
  }

  @Override
  public FullName getItem(int position) {
    return passengers.get(position);
  }

  @Override
  public int getCount() {
    // Any failure reading the size, including a null list, is logged and reported as zero rows.
    try {
      return passengers.size();
    } catch (Exception e) {
      ErrorLogger.logException(e);
    }
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    FullNameAdapter adapter = this;

    View returnedView;

    // Reuses convertView when the list recycles a row and inflates a new row only when there is
    // none.
    if (convertView == null) {
      returnedView = inflater.inflate(LayoutIds3.normal_booking_row, parent, false);
    } else {
      returnedView = convertView;
    }

    try {
      FullName row = this.getItem(position);

      MyButton passengerName = returnedView.findViewById(ViewIds.passengerName);
      passengerName.setText(row.getFullNameToDisplay());

      // The lambda captures this position's FullName, so a recycled view gets a new listener bound
      // to its current item.
      passengerName.setOnClickListener(v -> adapter.listener.accept(row));

    } catch (Exception e) {
      // Errors while filling the row are logged and the view is still returned, possibly showing a
      // recycled row's old text.
      ErrorLogger.logException(e);
    }

    return returnedView;
  }
}
