/*
 * Gives typed access to the single FlightOptionCardView inside the flight_option_card layout,
 * whose root is a FrameLayout. Both short inflate overloads route to the three-argument one, which
 * inflates detached, adds the view to parent when asked and binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;
import com.ba.mobile.selling.availability.ui.view.FlightOptionCardView;

/**
 * Binds the views of the flight_option_card layout.
 */
public final class FlightOptionCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlightOptionCardView secondCard;

  private FlightOptionCardBinding(@NonNull FrameLayout rootView, @NonNull FlightOptionCardView secondCard) {
    this.rootView = rootView;
    this.secondCard = secondCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightOptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightOptionCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static FlightOptionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's FrameLayout for bind's cast, while a non-null
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.flight_option_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightOptionCardBinding bind(@NonNull View rootView) {
    // The card's layout id is second_card. If the layout lacks it, bind throws before building the
    // binding, so secondCard is never null.
    FlightOptionCardView secondCard = ViewBindings.findChildViewById(rootView, R.id.second_card);
    if (secondCard == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.second_card));
    }
    return new FlightOptionCardBinding((FrameLayout) rootView, secondCard);
  }
}
