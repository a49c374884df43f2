/*
 * Finds the email section's title, input and information button under the given root and holds
 * them with the root. bind either returns a binding with all three views or throws, naming the
 * first view it could not find.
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
 * Binds a customer_details_passenger_email (included in customer_details_payer_details_fragment): the payer's email section: its title, the email input and the information button.
 */
public final class PassengerEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final ImageButton emailInfoButton;

  private PassengerEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView emailTitle, @NonNull EditText emailInput, @NonNull ImageButton emailInfoButton) {
    this.rootView = rootView;
    this.emailTitle = emailTitle;
    this.emailInput = emailInput;
    this.emailInfoButton = emailInfoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out on null, so after a break id names the view that
    // was missing and the lookups after it never run. For example, a missing email input means the
    // info button is never looked for.
    missingId: {
      id = R.id.email_title;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_info_button;
      ImageButton emailInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (emailInfoButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type getRoot returns.
      return new PassengerEmailBinding((LinearLayout) rootView, emailTitle, emailInput, emailInfoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
