/*
 * Gives typed access to the connecting-flights header layout, whose root is a single TextView.
 * Both shorter inflate overloads lead to the three-argument one, which inflates and then calls
 * bind. bind only casts the root and does no child lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;

/**
 * Binds the views of the availability_result_connecting_flights_item layout.
 */
public final class ConnectingFlightsHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ConnectingFlightsHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectingFlightsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectingFlightsHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static ConnectingFlightsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters but not attached here. When attachToParent is
    // true the view is added by hand, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.availability_result_connecting_flights_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectingFlightsHeaderBinding bind(@NonNull View rootView) {
    // A root that is not a TextView throws ClassCastException here.
    return new ConnectingFlightsHeaderBinding((TextView) rootView);
  }
}
