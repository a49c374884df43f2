/*
 * Wraps an inflated footer row, whose root LinearLayout doubles as the clickable area, and finds
 * its bullet image and text. bind checks the views one at a time. The first one missing stops the
 * lookup and is named in a NullPointerException, so the binding never holds a null view.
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
 * Binds a customer_details_footer_item row: the whole row is the clickable area, with the bullet
 * image and the footer text.
 */
public final class CustomerDetailsFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customerDetailsFooterClickableArea;

  @NonNull
  public final ImageView customerDetailsFooterCircle;

  @NonNull
  public final TextView customerDetailsFooterTv;

  private CustomerDetailsFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout customerDetailsFooterClickableArea, @NonNull ImageView customerDetailsFooterCircle, @NonNull TextView customerDetailsFooterTv) {
    this.rootView = rootView;
    this.customerDetailsFooterClickableArea = customerDetailsFooterClickableArea;
    this.customerDetailsFooterCircle = customerDetailsFooterCircle;
    this.customerDetailsFooterTv = customerDetailsFooterTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailsFooterBinding bind(@NonNull View rootView) {
    // Holds the id of the last view looked up, so the error below can name the view that was
    // missing.
    int id;
    missingId: {
      // The clickable area is the root itself, so it needs no lookup and cannot be missing.
      LinearLayout customerDetailsFooterClickableArea = (LinearLayout) rootView;

      id = R.id.customer_details_footer_circle;
      ImageView customerDetailsFooterCircle = ViewBindings.findChildViewById(rootView, id);
      if (customerDetailsFooterCircle == null) {
        // Leaves the block with id still set to the circle's id. The text view is then never
        // looked up.
        break missingId;
      }

      id = R.id.customer_details_footer_tv;
      TextView customerDetailsFooterTv = ViewBindings.findChildViewById(rootView, id);
      if (customerDetailsFooterTv == null) {
        // For example, a row that has the circle but no text reaches the error with id set to
        // customer_details_footer_tv.
        break missingId;
      }

      return new CustomerDetailsFooterBinding((LinearLayout) rootView, customerDetailsFooterClickableArea, customerDetailsFooterCircle, customerDetailsFooterTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
