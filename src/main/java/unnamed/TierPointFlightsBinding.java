/*
 * Keeps the eligible-flights row's root with its text view and progress bar, so callers reach them
 * without repeated lookups. inflate builds the row from its layout and passes the root to bind,
 * which finds both views by id and wraps them; getRoot returns that root for a caller to place.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;

/**
 * Views of the eligible-flights row (layout myaccount_tierpoint_eligible_flights) included in the
 * account screen: its text and progress bar.
 */
public final class TierPointFlightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the view whose id is tierpoint_eligible_flight_completed, not an id named after this
   * field.
   */
  @NonNull
  public final TextView tierpointEligibleFlightText;

  @NonNull
  public final ProgressBar tierpointEligibleFlightProgress;

  private TierPointFlightsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tierpointEligibleFlightText,
      @NonNull ProgressBar tierpointEligibleFlightProgress) {
    this.rootView = rootView;
    this.tierpointEligibleFlightText = tierpointEligibleFlightText;
    this.tierpointEligibleFlightProgress = tierpointEligibleFlightProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TierPointFlightsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to apply to, and the row is
    // not attached; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TierPointFlightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters for it, and attaching happens
    // below, so parent must be non-null whenever attachToParent is true or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.myaccount_tierpoint_eligible_flights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds each view by its id in the given root; a missing one fails with its id's name. */
  @NonNull
  public static TierPointFlightsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break out of this block leaves the missing view's id
    // for the message below.
    missingId: {
      id = R.id.tierpoint_eligible_flight_completed;
      TextView tierpointEligibleFlightText = ViewBindings.findChildViewById(rootView, id);
      if (tierpointEligibleFlightText == null) {
        break missingId;
      }

      id = R.id.tierpoint_eligible_flight_progress;
      ProgressBar tierpointEligibleFlightProgress = ViewBindings.findChildViewById(rootView, id);
      if (tierpointEligibleFlightProgress == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a LinearLayout fails with ClassCastException,
      // not with the missing-view message.
      return new TierPointFlightsBinding((LinearLayout) rootView, tierpointEligibleFlightText, tierpointEligibleFlightProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
