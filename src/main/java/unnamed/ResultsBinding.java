/*
 * Inflates or takes the availability_results view tree, looks up five required child views by id,
 * and keeps them as fields beside the root. The two shorter inflate overloads pass on to the
 * three-argument one, which inflates detached and attaches by hand. bind does every lookup, and a
 * missing view stops binding with an exception naming its id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ba.mobile.R;
import com.ba.mobile.selling.availability.ui.view.AvailabilityCalendarView;
import com.ba.mobile.selling.availability.ui.view.OutboundBottomSheetView;
import com.ba.mobile.ui.dlcomponents.DlToolbar;
import com.ba.mobile.ui.view.DlFlightSummaryTitleText;

/**
 * Binds the views of the availability_results layout.
 */
public final class ResultsBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot; bind casts the given view to
   * CoordinatorLayout, so the layout's root must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DlToolbar toolbar;

  @NonNull
  public final DlFlightSummaryTitleText flightSummaryTitle;

  @NonNull
  public final AvailabilityCalendarView searchEntriesView;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final OutboundBottomSheetView outboundFlightSheet;

  private ResultsBinding(@NonNull CoordinatorLayout rootView, @NonNull DlToolbar toolbar, @NonNull DlFlightSummaryTitleText flightSummaryTitle, @NonNull AvailabilityCalendarView searchEntriesView, @NonNull RecyclerView resultsList, @NonNull OutboundBottomSheetView outboundFlightSheet) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.flightSummaryTitle = flightSummaryTitle;
    this.searchEntriesView = searchEntriesView;
    this.resultsList = resultsList;
    this.outboundFlightSheet = outboundFlightSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view stays unattached, and the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Passes attachment on, so parent must not be null.
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static ResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView makes the layout's own root the returned view;
    // inflate with attachment would return the parent instead.
    View root = inflater.inflate(R.layout.availability_results, parent, false);
    // When attachToParent is true, a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsBinding bind(@NonNull View rootView) {
    // findChildViewById searches only rootView's descendants; each lookup is checked before the
    // next, so the first missing id in this order is the one reported.
    DlToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    DlFlightSummaryTitleText flightSummaryTitle = ViewBindings.findChildViewById(rootView, R.id.flight_summary_title);
    if (flightSummaryTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.flight_summary_title));
    }
    AvailabilityCalendarView searchEntriesView = ViewBindings.findChildViewById(rootView, R.id.searchEntriesView);
    if (searchEntriesView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchEntriesView));
    }
    RecyclerView resultsList = ViewBindings.findChildViewById(rootView, R.id.resultsList);
    if (resultsList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.resultsList));
    }
    OutboundBottomSheetView outboundFlightSheet = ViewBindings.findChildViewById(rootView, R.id.outbound_flight_sheet);
    if (outboundFlightSheet == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.outbound_flight_sheet));
    }
    // The cast throws ClassCastException when the root is not a CoordinatorLayout, and it runs
    // only after all child lookups succeed.
    return new ResultsBinding((CoordinatorLayout) rootView, toolbar, flightSummaryTitle, searchEntriesView, resultsList, outboundFlightSheet);
  }
}
