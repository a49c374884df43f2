/*
 * Wraps an inflated customer details header row so callers reach its views through typed fields
 * instead of repeated lookups. The static bind looks up each child by ID once, wraps the included
 * header view in a summary bar binding, and hands everything to the private constructor. getRoot
 * returns the row's root layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;

/**
 * Binds a customer_details_header_item row: the included price summary bar and the passenger
 * type and age texts.
 */
public final class CustomerDetailsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomerDetailsSummeryBarBinding header;

  @NonNull
  public final TextView passengersTypeText;

  @NonNull
  public final TextView passengerAgeText;

  private CustomerDetailsHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull CustomerDetailsSummeryBarBinding header, @NonNull TextView passengersTypeText, @NonNull TextView passengerAgeText) {
    this.rootView = rootView;
    this.header = header;
    this.passengersTypeText = passengersTypeText;
    this.passengerAgeText = passengerAgeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailsHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // The included bar is found by its include ID. CustomerDetailsSummeryBarBinding.bind then
      // checks the bar's own children, so a missing price or count view throws from there rather
      // than from this method.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      CustomerDetailsSummeryBarBinding header = CustomerDetailsSummeryBarBinding.bind(headerView);

      id = R.id.passengers_type_text;
      TextView passengersTypeText = ViewBindings.findChildViewById(rootView, id);
      if (passengersTypeText == null) {
        break missingId;
      }

      id = R.id.passenger_age_text;
      TextView passengerAgeText = ViewBindings.findChildViewById(rootView, id);
      if (passengerAgeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type fails this cast with a
      // ClassCastException.
      return new CustomerDetailsHeaderItemBinding((LinearLayout) rootView, header, passengersTypeText, passengerAgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
