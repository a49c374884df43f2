/*
 * Inflates or binds the layout by looking up each required child by id in a fixed order. It fails
 * at the first child that is missing and names its resource. The date, passenger and cabin rows
 * become nested PlanTripOptionBinding instances built from their own views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ba.mobile.ui.dlcomponents.DlRadioGroup;
import com.ba.mobile.ui.dlcomponents.DlSearchTextView;

/**
 * View binding for the plan_trip_frag layout that PlanTripFragment binds: the trip and fare type
 * toggles, the origin and destination airports, the date, passenger and cabin rows and the search
 * button.
 */
public final class PlanTripFragBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. bind casts the root view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DlRadioGroup tripTypeRadioGroup;

  @NonNull
  public final DlSearchTextView originAirportView;

  @NonNull
  public final DlSearchTextView destinationAirportView;

  @NonNull
  public final PlanTripOptionBinding dateLayout;

  @NonNull
  public final PlanTripOptionBinding passengerLayout;

  @NonNull
  public final PlanTripOptionBinding cabinLayout;

  @NonNull
  public final DlRadioGroup fareTypeRadioGroup;

  @NonNull
  public final Button searchButton;

  /**
   * Private, so instances come only from bind, after every lookup has found its view.
   */
  private PlanTripFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull DlRadioGroup tripTypeRadioGroup, @NonNull DlSearchTextView originAirportView,
      @NonNull DlSearchTextView destinationAirportView, @NonNull PlanTripOptionBinding dateLayout,
      @NonNull PlanTripOptionBinding passengerLayout, @NonNull PlanTripOptionBinding cabinLayout,
      @NonNull DlRadioGroup fareTypeRadioGroup, @NonNull Button searchButton) {
    this.rootView = rootView;
    this.tripTypeRadioGroup = tripTypeRadioGroup;
    this.originAirportView = originAirportView;
    this.destinationAirportView = destinationAirportView;
    this.dateLayout = dateLayout;
    this.passengerLayout = passengerLayout;
    this.cabinLayout = cabinLayout;
    this.fareTypeRadioGroup = fareTypeRadioGroup;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanTripFragBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanTripFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so a given parent only supplies the layout parameters. The
    // root is added to the parent by hand only when attachToParent is true.
    View root = inflater.inflate(LayoutIds3.plan_trip_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanTripFragBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this block to the throw below, so the constructor is never
    // reached with a null view.
    missingId: {
      // The ids do not match the field names: the trip type group is found by
      // plan_trip_return_toggle and the fare type group by plan_trip_ticket_type_toggle.
      id = ViewIds.plan_trip_return_toggle;
      DlRadioGroup tripTypeRadioGroup = rootView.findViewById(id);
      if (tripTypeRadioGroup == null) {
        break missingId;
      }
      id = ViewIds.plan_trip_origin_airport;
      DlSearchTextView originAirportView = rootView.findViewById(id);
      if (originAirportView == null) {
        break missingId;
      }
      id = ViewIds.plan_trip_destination_airport;
      DlSearchTextView destinationAirportView = rootView.findViewById(id);
      if (destinationAirportView == null) {
        break missingId;
      }
      id = ViewIds.plan_trip_date_layout;
      // Looked up as a plain View because PlanTripOptionBinding.bind binds its children itself.
      View dateLayout = rootView.findViewById(id);
      if (dateLayout == null) {
        break missingId;
      }
      id = ViewIds.plan_trip_passenger_layout;
      View passengerLayout = rootView.findViewById(id);
      if (passengerLayout == null) {
        break missingId;
      }
      id = ViewIds.plan_trip_cabin_layout;
      View cabinLayout = rootView.findViewById(id);
      if (cabinLayout == null) {
        break missingId;
      }
      id = ViewIds.plan_trip_ticket_type_toggle;
      DlRadioGroup fareTypeRadioGroup = rootView.findViewById(id);
      if (fareTypeRadioGroup == null) {
        break missingId;
      }
      id = ViewIds.plan_trip_search;
      Button searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }
      // The nested bindings are built here. Their own lookups can still throw for views missing
      // inside each row.
      return new PlanTripFragBinding((ConstraintLayout) rootView, tripTypeRadioGroup,
          originAirportView, destinationAirportView, PlanTripOptionBinding.bind(dateLayout),
          PlanTripOptionBinding.bind(passengerLayout), PlanTripOptionBinding.bind(cabinLayout),
          fareTypeRadioGroup, searchButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the search button fails with a message ending in
    // id/plan_trip_search.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
