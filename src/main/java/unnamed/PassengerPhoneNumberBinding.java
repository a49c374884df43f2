/*
 * Finds the phone section's country code selector, number input and information button under the
 * given root and keeps them with the root. Callers reach the views through the public fields after
 * bind, which throws rather than return a binding with a missing view.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;

/**
 * Binds a customer_details_passenger_phone_number (included in customer_details_payer_details_fragment): the payer's mobile phone section: the country code selector, the number input and the information button.
 */
public final class PassengerPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryCodeSelector;

  @NonNull
  public final EditText phoneNumberInput;

  @NonNull
  public final ImageButton phoneInfoButton;

  private PassengerPhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView countryCodeSelector, @NonNull EditText phoneNumberInput, @NonNull ImageButton phoneInfoButton) {
    this.rootView = rootView;
    this.countryCodeSelector = countryCodeSelector;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneInfoButton = phoneInfoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first view not found. Because id is reassigned just before each
    // lookup, a missing number input leaves id at phone_number_input, and the info button is never
    // looked up.
    missingId: {
      id = R.id.country_code_selector;
      TextView countryCodeSelector = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeSelector == null) {
        break missingId;
      }

      id = R.id.phone_number_input;
      EditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.phone_info_button;
      ImageButton phoneInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneInfoButton == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; otherwise a ClassCastException is
      // thrown here, not the missing-view error.
      return new PassengerPhoneNumberBinding((LinearLayout) rootView, countryCodeSelector, phoneNumberInput, phoneInfoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
