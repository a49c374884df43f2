/*
 * Looks up the four views of the passenger_selection_dialog layout by id and holds them with the
 * root LinearLayout. inflate always inflates without attaching, adds the root to the parent itself
 * only when asked, and then hands the root to bind. bind checks each id in turn and stops at the
 * first view it cannot find. It then throws with that id's resource name, so a layout missing any
 * of the four views fails when it is bound and not on later use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;

/**
 * Binds the views of the passenger_selection_dialog layout.
 */
public final class PassengerSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookingGuidelines;

  @NonNull
  public final RecyclerView passengerList;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final Button confirmButton;

  private PassengerSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView bookingGuidelines,
      @NonNull RecyclerView passengerList, @NonNull TextView warningText, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.bookingGuidelines = bookingGuidelines;
    this.passengerList = passengerList;
    this.warningText = warningText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that the layout's own root comes back.
    // When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.passenger_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every missing view break out to the one throw below. id always holds
    // the last id tried, which is the one that names the missing view.
    missingId: {
      id = R.id.passenger_selection_info;
      TextView bookingGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (bookingGuidelines == null) {
        break missingId;
      }

      id = R.id.passenger_selection_list;
      RecyclerView passengerList = ViewBindings.findChildViewById(rootView, id);
      if (passengerList == null) {
        break missingId;
      }

      id = R.id.passenger_selection_warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.passenger_selection_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new PassengerSelectionBinding((LinearLayout) rootView, bookingGuidelines, passengerList, warningText, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
