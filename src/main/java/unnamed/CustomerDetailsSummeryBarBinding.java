/*
 * Wraps the price summary bar layout, with typed access to the total price text and the passenger
 * count icon and text. bind resolves those three children by ID and builds the binding, or throws
 * a NullPointerException that names the first missing ID. The same bar is also reached through
 * CustomerDetailsHeaderItemBinding, which binds it from the included header view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;

/**
 * Binds a customer_details_summery_bar: the price summary bar at the top of the customer details
 * lists, with the total price and the passenger count (text and icon). The root is the bar itself.
 */
public final class CustomerDetailsSummeryBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final ImageView passengerAmountIcon;

  @NonNull
  public final TextView passengerAmountText;

  private CustomerDetailsSummeryBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout, @NonNull TextView totalPriceText, @NonNull ImageView passengerAmountIcon, @NonNull TextView passengerAmountText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.totalPriceText = totalPriceText;
    this.passengerAmountIcon = passengerAmountIcon;
    this.passengerAmountText = passengerAmountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailsSummeryBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup here: headerLayout is the root view cast, so it and rootView are one object. A
      // wrong root type fails with a ClassCastException before any ID check.
      LinearLayout headerLayout = (LinearLayout) rootView;

      // Each lookup assigns id before it can break out, so the error path always has the ID of the
      // view that was missing.
      id = R.id.total_price_text;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.passenger_amount_icon;
      ImageView passengerAmountIcon = ViewBindings.findChildViewById(rootView, id);
      if (passengerAmountIcon == null) {
        break missingId;
      }

      id = R.id.passenger_amount_text;
      TextView passengerAmountText = ViewBindings.findChildViewById(rootView, id);
      if (passengerAmountText == null) {
        break missingId;
      }

      return new CustomerDetailsSummeryBarBinding((LinearLayout) rootView, headerLayout, totalPriceText, passengerAmountIcon, passengerAmountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
