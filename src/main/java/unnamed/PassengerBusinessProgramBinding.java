/*
 * Looks up the five views of the business programme section under a given root and keeps them,
 * with the root, in final fields. bind is the only way to build one, and it either finds every
 * view or throws, so a built binding never holds a missing view.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;

/**
 * Binds a customer_details_passenger_business_programme (included in customer_details_payer_details_fragment): the payer's business programme section: the information button, the yes/no business travel radio buttons and the
 * business number input with its layout (shown for business travel only).
 */
public final class PassengerBusinessProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton businessInfoButton;

  @NonNull
  public final RadioButton yesRadioButton;

  @NonNull
  public final RadioButton noRadioButton;

  @NonNull
  public final LinearLayout businessNumberLayout;

  @NonNull
  public final EditText businessNumberInput;

  private PassengerBusinessProgramBinding(@NonNull LinearLayout rootView, @NonNull ImageButton businessInfoButton, @NonNull RadioButton yesRadioButton, @NonNull RadioButton noRadioButton, @NonNull LinearLayout businessNumberLayout, @NonNull EditText businessNumberInput) {
    this.rootView = rootView;
    this.businessInfoButton = businessInfoButton;
    this.yesRadioButton = yesRadioButton;
    this.noRadioButton = noRadioButton;
    this.businessNumberLayout = businessNumberLayout;
    this.businessNumberInput = businessNumberInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerBusinessProgramBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error below. id is set before
    // each lookup, so after a break it holds the id of the first view not found, and the views
    // after it are never searched.
    missingId: {
      id = R.id.business_info_button;
      ImageButton businessInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (businessInfoButton == null) {
        break missingId;
      }

      id = R.id.yes_radio_button;
      RadioButton yesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (yesRadioButton == null) {
        break missingId;
      }

      id = R.id.no_radio_button;
      RadioButton noRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (noRadioButton == null) {
        break missingId;
      }

      id = R.id.business_number_layout;
      LinearLayout businessNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessNumberLayout == null) {
        break missingId;
      }

      id = R.id.business_number_input;
      EditText businessNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (businessNumberInput == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other view type ends here with
      // a ClassCastException rather than the missing-view error.
      return new PassengerBusinessProgramBinding((LinearLayout) rootView, businessInfoButton, yesRadioButton, noRadioButton, businessNumberLayout, businessNumberInput);
    }
    // Reached only by a break. getResourceName turns the failing id into its full resource name
    // (package, type and entry), so a missing yes button is named in the message by that full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
