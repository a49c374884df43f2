/*
 * Holds typed references to the views of the availability_cabin_selection_dialog_frag layout,
 * whose root is a LinearLayout. inflate creates the view tree and passes it to bind. bind looks up
 * each required child by id and either builds the binding or throws, naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvailabilityCabinSelectionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView shimImage;

  @NonNull
  public final Toolbar toolbar;

  public AvailabilityCabinSelectionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ConstraintLayout constraintLayout,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView shimImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.shimImage = shimImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityCabinSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityCabinSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added afterwards by addView. Passing true for
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.availability_cabin_selection_dialog_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityCabinSelectionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing.
    missingId: {
      // The root itself is the container, so a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.loader;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shim1;
      AppCompatImageView shimImage = ViewBindings.findChildViewById(rootView, id);
      if (shimImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AvailabilityCabinSelectionDialogBinding((LinearLayout) rootView, container,
          constraintLayout, recyclerView, shimImage, toolbar);
    }
    // getResourceName returns the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
