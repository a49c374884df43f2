/*
 * Wraps an inflated payer row, exposing the name text and the select button as typed fields. bind
 * looks both up by ID, the name first, and builds the binding through the private constructor. If
 * a view is missing, it throws a NullPointerException naming the first ID it could not find.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;

/**
 * Binds a customer_details_payer_item row: the passenger's name and the button that picks them
 * as the payer.
 */
public final class CustomerDetailsPayerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Button selectButton;

  private CustomerDetailsPayerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull Button selectButton) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailsPayerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.select_button;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // The row's root must itself be a LinearLayout, as getRoot promises one; any other view type
      // fails this cast.
      return new CustomerDetailsPayerItemBinding((LinearLayout) rootView, nameText, selectButton);
    }
    // getResourceName turns the last attempted ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
