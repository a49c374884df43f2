/*
 * Connects the plan-trip search form to its fragment: origin and destination pickers, ticket-type
 * and return radio groups, date, passenger and cabin rows, and the find-flights button. Six of
 * these views are clickable, and each click calls a matching fragment method. The two radio groups
 * are bound as fields only. The clickable views are also held here so unbind can remove their
 * listeners after nulling the fragment's fields.
 */
package com.ba.mobile.activity.book.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlRadioGroup;
import com.ba.mobile.ui.dlcomponents.DlSearchTextView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class PlanTripFragment_ViewBinding implements Unbinder {
  private PlanTripFragment target;

  /**
   * These are untyped references to the clickable views, kept apart from the fragment's fields so
   * their listeners can still be reached in unbind.
   */
  private View viewOriginAirport;

  private View viewDestinationAirport;

  private View viewDateLayout;

  private View viewPassengerLayout;

  private View viewCabinLayout;

  private View viewFindFlights;

  /**
   * target is final so the anonymous listeners can capture it. Each listener ignores the clicked
   * view and calls the fragment method with no arguments.
   */
  public PlanTripFragment_ViewBinding(final PlanTripFragment target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_select_origin, "field 'originAirportView' and method 'onClickOriginAirport'");
    target.originAirportView = ViewFinder.castView(view, R.id.btn_select_origin, "field 'originAirportView'", DlSearchTextView.class);
    viewOriginAirport = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOriginAirport();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_select_destination, "field 'destinationAirportView' and method 'onClickDestinationAirport'");
    target.destinationAirportView = ViewFinder.castView(view, R.id.btn_select_destination, "field 'destinationAirportView'", DlSearchTextView.class);
    viewDestinationAirport = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDestinationAirport();
      }
    });
    // The radio groups get no listener and no saved view, so unbind only nulls their fields.
    target.ticketTypeView = ViewFinder.findRequiredViewAsType(source, R.id.rg_ticket_type, "field 'ticketTypeView'", DlRadioGroup.class);
    target.isReturnView = ViewFinder.findRequiredViewAsType(source, R.id.rg_is_return, "field 'isReturnView'", DlRadioGroup.class);
    view = ViewFinder.findRequiredView(source, R.id.layout_date, "field 'dateLayout' and method 'onClickDateLayout'");
    target.dateLayout = ViewFinder.castView(view, R.id.layout_date, "field 'dateLayout'", LinearLayout.class);
    viewDateLayout = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateLayout();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.layout_passengers, "field 'passengerLayout' and method 'onClickPassengerLayout'");
    target.passengerLayout = ViewFinder.castView(view, R.id.layout_passengers, "field 'passengerLayout'", LinearLayout.class);
    viewPassengerLayout = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPassengerLayout();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.layout_cabin_class, "field 'cabinLayout' and method 'onClickCabinLayout'");
    target.cabinLayout = ViewFinder.castView(view, R.id.layout_cabin_class, "field 'cabinLayout'", LinearLayout.class);
    viewCabinLayout = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCabinLayout();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.button_find_flights, "field 'findFlightsButton' and method 'onClickSearch'");
    target.findFlightsButton = ViewFinder.castView(view, R.id.button_find_flights, "field 'findFlightsButton'", Button.class);
    viewFindFlights = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    PlanTripFragment target = this.target;
    // A second unbind throws here. target is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.originAirportView = null;
    target.destinationAirportView = null;
    target.ticketTypeView = null;
    target.isReturnView = null;
    target.dateLayout = null;
    target.passengerLayout = null;
    target.cabinLayout = null;
    target.findFlightsButton = null;

    // The listeners are removed through the saved views because the fragment fields are already
    // null. Removing them also drops the listeners' captured references to the fragment.
    viewOriginAirport.setOnClickListener(null);
    viewOriginAirport = null;
    viewDestinationAirport.setOnClickListener(null);
    viewDestinationAirport = null;
    viewDateLayout.setOnClickListener(null);
    viewDateLayout = null;
    viewPassengerLayout.setOnClickListener(null);
    viewPassengerLayout = null;
    viewCabinLayout.setOnClickListener(null);
    viewCabinLayout = null;
    viewFindFlights.setOnClickListener(null);
    viewFindFlights = null;
  }
}
