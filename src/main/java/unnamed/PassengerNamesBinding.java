/*
 * Finds the name section's four views (title, title selector, first and last name inputs) under
 * the given root and keeps them with the root in final fields. bind is the only way to build one,
 * so every field of a binding refers to a view that was found.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;

/**
 * Binds a customer_details_passenger_name (included in customer_details_payer_details_fragment): the payer's name section: its title, the title selector and the first and last name inputs.
 */
public final class PassengerNamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView namesTitle;

  /**
   * The title selector is bound as a TextView, so any TextView subclass in the layout fits here.
   */
  @NonNull
  public final TextView nameSelector;

  @NonNull
  public final EditText firstNameInput;

  @NonNull
  public final EditText lastNameInput;

  private PassengerNamesBinding(@NonNull LinearLayout rootView, @NonNull TextView namesTitle, @NonNull TextView nameSelector, @NonNull EditText firstNameInput, @NonNull EditText lastNameInput) {
    this.rootView = rootView;
    this.namesTitle = namesTitle;
    this.nameSelector = nameSelector;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerNamesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; id keeps that view's id for the
    // message below.
    missingId: {
      id = R.id.names_title;
      TextView namesTitle = ViewBindings.findChildViewById(rootView, id);
      if (namesTitle == null) {
        break missingId;
      }

      id = R.id.name_selector;
      TextView nameSelector = ViewBindings.findChildViewById(rootView, id);
      if (nameSelector == null) {
        break missingId;
      }

      id = R.id.first_name_input;
      EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.last_name_input;
      EditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      return new PassengerNamesBinding((LinearLayout) rootView, namesTitle, nameSelector, firstNameInput, lastNameInput);
    }
    // Reached only by a break. getResourceName expands the failing id into its full package, type
    // and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
