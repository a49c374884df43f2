/*
 * Binds a layout whose root is its only view, a TextView, so rootView and text are the same
 * object. The two short inflate overloads choose between a detached view and one added to the
 * given parent, and all three end in bind.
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
 * Binds the views of the availability_result_departure_item layout.
 */
public final class DepartureLocationHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private DepartureLocationHeaderBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartureLocationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartureLocationHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static DepartureLocationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next line, so a null
    // parent is allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.availability_result_departure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartureLocationHeaderBinding bind(@NonNull View rootView) {
    // No lookup by id: the cast fails with ClassCastException if the layout's root is not a
    // TextView.
    TextView text = (TextView) rootView;
    return new DepartureLocationHeaderBinding((TextView) rootView, text);
  }
}
