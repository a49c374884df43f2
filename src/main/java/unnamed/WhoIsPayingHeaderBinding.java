/*
 * Binds an inflated customer_details_who_is_paying_header_item row: each required child is found
 * by id, the included summary bar's root is passed to its own binding class, and the first missing
 * id ends binding with NullPointerException.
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
 * Binds a customer_details_who_is_paying_header_item row: the included price summary bar and the
 * text above the list of possible payers.
 */
public final class WhoIsPayingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomerDetailsSummeryBarBinding header;

  @NonNull
  public final TextView payingHeaderText;

  private WhoIsPayingHeaderBinding(@NonNull LinearLayout rootView, @NonNull CustomerDetailsSummeryBarBinding header, @NonNull TextView payingHeaderText) {
    this.rootView = rootView;
    this.header = header;
    this.payingHeaderText = payingHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhoIsPayingHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the code after this labelled block, reached only by a
    // break, names the exact view that was missing; the header is looked up first.
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      CustomerDetailsSummeryBarBinding header = CustomerDetailsSummeryBarBinding.bind(headerView);

      id = R.id.paying_header_text;
      TextView payingHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (payingHeaderText == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a LinearLayout or the cast throws.
      return new WhoIsPayingHeaderBinding((LinearLayout) rootView, header, payingHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
