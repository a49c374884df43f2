/*
 * Wraps an inflated passenger row of the customer details list, with typed access to its selection
 * check box, name, edit button, date of birth entry and gender choice. The private constructor
 * leaves the static bind as the way to build one. bind resolves all nine child views by ID in a
 * fixed order, then either returns a binding holding every one of them or throws naming the first
 * ID it could not find. getRoot hands back the row's LinearLayout for the caller to attach.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;

/**
 * Binds a customer_details_passenger_item row: the selection check box and its container, the
 * passenger's name, the edit button, the date of birth field and the gender radio buttons.
 */
public final class CustomerDetailsPassengerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkBoxContainer;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView passengerNameTextView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final LinearLayout dateOfBirthContainer;

  @NonNull
  public final EditText dateOfBirthEditText;

  @NonNull
  public final RadioGroup genderContainer;

  @NonNull
  public final RadioButton maleRadioButton;

  @NonNull
  public final RadioButton femaleRadioButton;

  private CustomerDetailsPassengerItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout checkBoxContainer, @NonNull CheckBox checkBox, @NonNull TextView passengerNameTextView, @NonNull Button editButton, @NonNull LinearLayout dateOfBirthContainer, @NonNull EditText dateOfBirthEditText, @NonNull RadioGroup genderContainer, @NonNull RadioButton maleRadioButton, @NonNull RadioButton femaleRadioButton) {
    this.rootView = rootView;
    this.checkBoxContainer = checkBoxContainer;
    this.checkBox = checkBox;
    this.passengerNameTextView = passengerNameTextView;
    this.editButton = editButton;
    this.dateOfBirthContainer = dateOfBirthContainer;
    this.dateOfBirthEditText = dateOfBirthEditText;
    this.genderContainer = genderContainer;
    this.maleRadioButton = maleRadioButton;
    this.femaleRadioButton = femaleRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailsPassengerItemBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. When a check breaks out of the labelled
    // block, the code after it can turn that ID into a resource name for the error message.
    int id;
    missingId: {
      id = R.id.check_box_container;
      LinearLayout checkBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxContainer == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.passenger_name_text_view;
      TextView passengerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameTextView == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.date_of_birth_container;
      LinearLayout dateOfBirthContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthContainer == null) {
        break missingId;
      }

      id = R.id.date_of_birth_edit_text;
      EditText dateOfBirthEditText = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthEditText == null) {
        break missingId;
      }

      id = R.id.gender_container;
      RadioGroup genderContainer = ViewBindings.findChildViewById(rootView, id);
      if (genderContainer == null) {
        break missingId;
      }

      id = R.id.male_radio_button;
      // The radio buttons are searched from the row root, not from inside the radio group, so they
      // are found wherever they sit in the row's hierarchy.
      RadioButton maleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (maleRadioButton == null) {
        break missingId;
      }

      id = R.id.female_radio_button;
      RadioButton femaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadioButton == null) {
        break missingId;
      }

      return new CustomerDetailsPassengerItemBinding((LinearLayout) rootView, checkBoxContainer, checkBox, passengerNameTextView, editButton, dateOfBirthContainer, dateOfBirthEditText, genderContainer, maleRadioButton, femaleRadioButton);
    }
    // Reached only after a break. The checks stop at the first failure, so this reports the full
    // resource name of that one view, for example check_box's name if that lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
