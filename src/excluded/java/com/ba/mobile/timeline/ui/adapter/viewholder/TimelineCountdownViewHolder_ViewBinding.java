/*
 * Binds the countdown view holder's annotated fields to views in its item layout and routes the
 * contact-us and view-rights clicks to the holder. The constructor resolves each field by id with
 * its expected class, then finds the two click views, keeps them here and sets forwarding
 * listeners. unbind nulls the holder's view fields and detaches both listeners; it needs
 * this.target set, so it runs once per binding.
 */
package com.ba.mobile.timeline.ui.adapter.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class TimelineCountdownViewHolder_ViewBinding implements Unbinder {
  private TimelineCountdownViewHolder target;

  private View contactUsView;

  private View viewRightsView;

  /**
   * Every lookup is required, so the item layout must contain all these ids, including the two
   * click views that have no field on the holder.
   */
  public TimelineCountdownViewHolder_ViewBinding(final TimelineCountdownViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each field gets the view with its own id, cast to the class named here, which must match the
    // field's declared type in TimelineCountdownViewHolder.
    target.timelineBackground = ViewFinder.findRequiredViewAsType(source, R.id.timelineBackground, "field 'timelineBackground'", AppCompatImageView.class);
    target.countdownCardParentLayout = ViewFinder.findRequiredViewAsType(source, R.id.countdownCardParentLayout, "field 'countdownCardParentLayout'", ConstraintLayout.class);
    target.cancelledCardParentLayout = ViewFinder.findRequiredViewAsType(source, R.id.cancelledCardParentLayout, "field 'cancelledCardParentLayout'", ConstraintLayout.class);
    target.countdownCardDestinationCity = ViewFinder.findRequiredViewAsType(source, R.id.countdownCardDestinationCity, "field 'countdownCardDestinationCity'", MyTextView.class);
    target.countdownDays = ViewFinder.findRequiredViewAsType(source, R.id.countdownDays, "field 'countdownDays'", MyTextView.class);
    target.countdownHours = ViewFinder.findRequiredViewAsType(source, R.id.countdownHours, "field 'countdownHours'", MyTextView.class);
    target.countdownMins = ViewFinder.findRequiredViewAsType(source, R.id.countdownMins, "field 'countdownMins'", MyTextView.class);
    target.sourceCity = ViewFinder.findRequiredViewAsType(source, R.id.sourceCity, "field 'sourceCity'", MyTextView.class);
    target.sourceAirport = ViewFinder.findRequiredViewAsType(source, R.id.sourceAirport, "field 'sourceAirport'", MyTextView.class);
    target.destinationCity = ViewFinder.findRequiredViewAsType(source, R.id.destinationCity, "field 'destinationCity'", MyTextView.class);
    target.destinationAirport = ViewFinder.findRequiredViewAsType(source, R.id.destinationAirport, "field 'destinationAirport'", MyTextView.class);
    target.flightNumber = ViewFinder.findRequiredViewAsType(source, R.id.flightNumber, "field 'flightNumber'", MyTextView.class);
    target.departureDate = ViewFinder.findRequiredViewAsType(source, R.id.departureDate, "field 'departureDate'", MyTextView.class);
    target.departureTime = ViewFinder.findRequiredViewAsType(source, R.id.departureTime, "field 'departureTime'", MyTextView.class);
    target.estimatedDepartureTime = ViewFinder.findRequiredViewAsType(source, R.id.estimatedDepartureTime, "field 'estimatedDepartureTime'", MyTextView.class);
    target.arrivalDate = ViewFinder.findRequiredViewAsType(source, R.id.arrivalDate, "field 'arrivalDate'", MyTextView.class);
    target.arrivalTime = ViewFinder.findRequiredViewAsType(source, R.id.arrivalTime, "field 'arrivalTime'", MyTextView.class);
    target.estimatedArrivalTime = ViewFinder.findRequiredViewAsType(source, R.id.estimatedArrivalTime, "field 'estimatedArrivalTime'", MyTextView.class);
    target.flightDuration = ViewFinder.findRequiredViewAsType(source, R.id.flightDuration, "field 'flightDuration'", MyTextView.class);
    target.flightStatus = ViewFinder.findRequiredViewAsType(source, R.id.flightStatus, "field 'flightStatus'", MyTextView.class);
    target.leavingIn = ViewFinder.findRequiredViewAsType(source, R.id.leavingIn, "field 'leavingIn'", MyTextView.class);
    // The three unit labels are bound after the status views rather than next to their values; the
    // order makes no difference because each lookup is independent.
    target.countdownDayLabel = ViewFinder.findRequiredViewAsType(source, R.id.countdownDayLabel, "field 'countdownDayLabel'", MyTextView.class);
    target.countdownMinLabel = ViewFinder.findRequiredViewAsType(source, R.id.countdownMinLabel, "field 'countdownMinLabel'", MyTextView.class);
    target.countdownHourLabel = ViewFinder.findRequiredViewAsType(source, R.id.countdownHourLabel, "field 'countdownHourLabel'", MyTextView.class);
    // contactUs and viewRights are click-only: the holder has no field for them, so the views are
    // kept here to remove their listeners later.
    view = ViewFinder.findRequiredView(source, R.id.contactUs, "method 'onContactUsClicked'");
    contactUsView = view;
    // The anonymous listener captures the final target parameter, not this.target, so clicks keep
    // reaching the holder until unbind removes the listener.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactUsClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.viewRights, "method 'onViewRightsClicked'");
    viewRightsView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewRightsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local so the binding is marked cleared before the holder's fields are
    // reset; a repeat call throws.
    TimelineCountdownViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so a field added to one list must be added
    // to the other.
    target.timelineBackground = null;
    target.countdownCardParentLayout = null;
    target.cancelledCardParentLayout = null;
    target.countdownCardDestinationCity = null;
    target.countdownDays = null;
    target.countdownHours = null;
    target.countdownMins = null;
    target.sourceCity = null;
    target.sourceAirport = null;
    target.destinationCity = null;
    target.destinationAirport = null;
    target.flightNumber = null;
    target.departureDate = null;
    target.departureTime = null;
    target.estimatedDepartureTime = null;
    target.arrivalDate = null;
    target.arrivalTime = null;
    target.estimatedArrivalTime = null;
    target.flightDuration = null;
    target.flightStatus = null;
    target.leavingIn = null;
    target.countdownDayLabel = null;
    target.countdownMinLabel = null;
    target.countdownHourLabel = null;

    // Removing the listeners drops the holder reference they keep through the captured target.
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    viewRightsView.setOnClickListener(null);
    viewRightsView = null;
  }
}
