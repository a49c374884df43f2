/*
 * Gives typed fields for one flight leg card's views: five text views and a carrier logo under a
 * LinearLayout root. Each inflate overload ends in the three-argument form, which inflates without
 * attaching, adds the view to parent when asked and hands the root to bind. bind looks up each
 * view in a fixed order and throws on the first one missing, so a caller gets either a binding
 * with every field set or an exception.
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
import com.ba.mobile.R;
import com.ba.mobile.ui.view.CarrierLogoView;

/**
 * Binds the views of the availability_more_detail_option_card layout.
 */
public final class FlightLegBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView journeyTextView;

  @NonNull
  public final TextView flightNumberTextView;

  @NonNull
  public final TextView operatedByTextView;

  @NonNull
  public final TextView aircraftTextView;

  @NonNull
  public final TextView cabinsTextView;

  @NonNull
  public final CarrierLogoView carrierView;

  private FlightLegBinding(@NonNull LinearLayout rootView, @NonNull TextView journeyTextView, @NonNull TextView flightNumberTextView, @NonNull TextView operatedByTextView, @NonNull TextView aircraftTextView, @NonNull TextView cabinsTextView, @NonNull CarrierLogoView carrierView) {
    this.rootView = rootView;
    this.journeyTextView = journeyTextView;
    this.flightNumberTextView = flightNumberTextView;
    this.operatedByTextView = operatedByTextView;
    this.aircraftTextView = aircraftTextView;
    this.cabinsTextView = cabinsTextView;
    this.carrierView = carrierView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the card is inflated detached, and the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static FlightLegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The card is appended to parent as its last child right after inflation.
   */
  @NonNull
  public static FlightLegBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static FlightLegBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the card's own root for bind to cast to
    // LinearLayout. A non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.availability_more_detail_option_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightLegBinding bind(@NonNull View rootView) {
    // Lookups run in field order. The first null stops bind with a NullPointerException carrying
    // that id's resource name, and the later views are not checked.
    TextView journeyTextView = ViewBindings.findChildViewById(rootView, R.id.journeyTextView);
    if (journeyTextView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.journeyTextView));
    }
    TextView flightNumberTextView = ViewBindings.findChildViewById(rootView, R.id.flightNumberTextView);
    if (flightNumberTextView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flightNumberTextView));
    }
    TextView operatedByTextView = ViewBindings.findChildViewById(rootView, R.id.operatedByTextView);
    if (operatedByTextView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.operatedByTextView));
    }
    TextView aircraftTextView = ViewBindings.findChildViewById(rootView, R.id.aircraftTextView);
    if (aircraftTextView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.aircraftTextView));
    }
    TextView cabinsTextView = ViewBindings.findChildViewById(rootView, R.id.cabinsTextView);
    if (cabinsTextView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cabinsTextView));
    }
    CarrierLogoView carrierView = ViewBindings.findChildViewById(rootView, R.id.carrierView);
    if (carrierView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.carrierView));
    }
    // The root is cast, not looked up, so a layout with another root type fails here with
    // ClassCastException.
    return new FlightLegBinding((LinearLayout) rootView, journeyTextView, flightNumberTextView, operatedByTextView, aircraftTextView, cabinsTextView, carrierView);
  }
}
