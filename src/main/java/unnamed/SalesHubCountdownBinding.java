/*
 * Looks up the six countdown text views under a parent that already holds the sales_hub_countdown
 * views, and keeps them in final fields for the view to fill. inflate adds the layout's children
 * straight into the parent and then binds against that parent, so the parent is the root. bind
 * alone serves a parent whose children are already there. A missing id stops binding with a
 * NullPointerException naming that id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the sales_hub_countdown layout, a merge layout inflated into its parent
 * (SalesHubCountdownView): a value and a label for each of days, hours and minutes.
 */
public final class SalesHubCountdownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView daysValue;
  @NonNull
  public final TextView daysLabel;
  @NonNull
  public final TextView hoursValue;
  @NonNull
  public final TextView hoursLabel;
  @NonNull
  public final TextView minutesValue;
  @NonNull
  public final TextView minutesLabel;

  private SalesHubCountdownBinding(@NonNull View rootView, @NonNull TextView daysValue,
      @NonNull TextView daysLabel, @NonNull TextView hoursValue, @NonNull TextView hoursLabel,
      @NonNull TextView minutesValue, @NonNull TextView minutesLabel) {
    this.rootView = rootView;
    this.daysValue = daysValue;
    this.daysLabel = daysLabel;
    this.hoursValue = hoursValue;
    this.hoursLabel = hoursLabel;
    this.minutesValue = minutesValue;
    this.minutesLabel = minutesLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesHubCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to the parent, which a merge layout needs because it has
    // no root of its own; that parent is what bind then searches.
    inflater.inflate(R.layout.sales_hub_countdown, parent);
    return bind(parent);
  }

  @NonNull
  public static SalesHubCountdownBinding bind(@NonNull View rootView) {
    // The order of the ids sets the constructor's argument order, from views[0] as daysValue to
    // views[5] as minutesLabel, so a new view must go in both places at the same position.
    int[] ids = {R.id.daysValue, R.id.daysLabel, R.id.hoursValue, R.id.hoursLabel,
        R.id.minutesValue, R.id.minutesLabel};
    TextView[] views = new TextView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new SalesHubCountdownBinding(rootView, views[0], views[1], views[2], views[3], views[4],
        views[5]);
  }
}
