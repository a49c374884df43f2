/*
 * Typed view binding for the past-bookings layout. It inflates the layout, or wraps an existing
 * root, and checks that the no-bookings message and the recycler view are present. The root
 * ConstraintLayout is exposed both as rootView and as pastBookings.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyTextView;

public final class PastBookingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyTextView noBookingsMessage;

  @NonNull
  public final ConstraintLayout pastBookings;

  @NonNull
  public final RecyclerView recyclerView;

  public PastBookingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTextView noBookingsMessage, @NonNull ConstraintLayout pastBookings,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noBookingsMessage = noBookingsMessage;
    this.pastBookings = pastBookings;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PastBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand when attachToParent is true; parent
    // must be non-null in that case.
    View root = inflater.inflate(LayoutIds3.my_bookings_past_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastBookingsBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out of this block with its id recorded, so the code after the
    // block can name the missing view.
    missingId: {
      id = ViewIds.noBookingsMessage;
      MyTextView noBookingsMessage = ViewBindings.findChildViewById(rootView, id);
      if (noBookingsMessage == null) {
        break missingId;
      }

      // The root view is itself the pastBookings layout, so no lookup is needed.
      ConstraintLayout pastBookings = (ConstraintLayout) rootView;

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PastBookingsBinding((ConstraintLayout) rootView, noBookingsMessage, pastBookings,
          recyclerView);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
