/*
 * Binds the views of an inflated plan_trip_option layout. inflate builds the row and hands its
 * root to bind. bind looks up the label and button children by id and wraps them, with the root
 * cast to LinearLayout, in a binding whose fields never change. A missing child fails the whole
 * bind with a NullPointerException that names that id's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the plan_trip_option row (a label and a choose/change button) that the plan a
 * trip screen includes for its dates, passengers and cabin.
 */
public final class PlanTripOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView button;

  private PlanTripOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull TextView button) {
    this.rootView = rootView;
    this.label = label;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanTripOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that this method does the attaching; when
    // attachToParent is true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.plan_trip_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanTripOptionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block falls through to the throw with id holding the lookup that failed. label
    // is checked before button, so a row missing both reports label.
    missingId: {
      id = ViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = ViewIds.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      return new PlanTripOptionBinding((LinearLayout) rootView, label, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
