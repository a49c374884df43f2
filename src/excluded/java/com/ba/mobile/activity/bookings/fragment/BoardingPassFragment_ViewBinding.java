/*
 * Wires a BoardingPassFragment to the views of its inflated layout, then releases them. The
 * constructor takes the fragment and the root view holding the boarding pass layout, and assigns
 * each fragment field from a view found there by resource id. unbind is the reverse: it drops the
 * stored fragment and sets every one of those fields back to null. Each binding is meant to be
 * unbound once. A second call throws, because the first call has already cleared the stored
 * target.
 */
package com.ba.mobile.activity.bookings.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class BoardingPassFragment_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and cleared by unbind. A null value marks the binding as already
     * released.
     */
    private BoardingPassFragment target;

    /**
     * source must be the root of the inflated boarding pass layout, because every id below is
     * looked up inside it. Building the binding overwrites whatever views the fragment fields held
     * before.
     */
    public BoardingPassFragment_ViewBinding(BoardingPassFragment target,
                                            View source)
    {
        this.target = target;

        // Each typed lookup passes the id, a description naming the target field, and the class
        // the found view is returned as. A layout that gives one of these ids a different widget
        // type would not match the declared class.
        target.barCode = ViewFinder.findRequiredViewAsType(source, R.id.bp_barcode_2d, "field 'barCode'", ImageView.class);
        target.fastTrack = ViewFinder.findRequiredViewAsType(source, R.id.bp_fast_track_label, "field 'fastTrack'", TextView.class);
        target.tsaPreCheck = ViewFinder.findRequiredViewAsType(source, R.id.bp_tsa_pre_check, "field 'tsaPreCheck'", ImageView.class);
        // The options block is typed as a ConstraintLayout, so the view with this id in the layout
        // has to be one.
        target.boardingPassOptions = ViewFinder.findRequiredViewAsType(source, R.id.boarding_pass_options, "field 'boardingPassOptions'", ConstraintLayout.class);
        target.seatNumber = ViewFinder.findRequiredViewAsType(source, R.id.bp_seat_number, "field 'seatNumber'", TextView.class);
        target.cabin = ViewFinder.findRequiredViewAsType(source, R.id.bp_cabin, "field 'cabin'", TextView.class);
        target.tier = ViewFinder.findRequiredViewAsType(source, R.id.bp_tier, "field 'tier'", TextView.class);
        target.frequentFlyer = ViewFinder.findRequiredViewAsType(source, R.id.bp_frequent_flyer, "field 'frequentFlyer'", TextView.class);
        target.firstName = ViewFinder.findRequiredViewAsType(source, R.id.bp_first_name, "field 'firstName'", TextView.class);
        target.surName = ViewFinder.findRequiredViewAsType(source, R.id.bp_surname, "field 'surName'", TextView.class);
        target.flightNumber = ViewFinder.findRequiredViewAsType(source, R.id.bp_flight_number, "field 'flightNumber'", TextView.class);
        target.destination = ViewFinder.findRequiredViewAsType(source, R.id.bp_destination, "field 'destination'", TextView.class);
        target.departureDate = ViewFinder.findRequiredViewAsType(source, R.id.bp_departure_date, "field 'departureDate'", TextView.class);
        target.from = ViewFinder.findRequiredViewAsType(source, R.id.bp_from, "field 'from'", TextView.class);
        target.fromTerminal = ViewFinder.findRequiredViewAsType(source, R.id.bp_from_terminal, "field 'fromTerminal'", TextView.class);
        target.to = ViewFinder.findRequiredViewAsType(source, R.id.bp_to, "field 'to'", TextView.class);
        target.toTerminal = ViewFinder.findRequiredViewAsType(source, R.id.bp_to_terminal, "field 'toTerminal'", TextView.class);
        target.bagDrop = ViewFinder.findRequiredViewAsType(source, R.id.bp_bag_drop, "field 'bagDrop'", TextView.class);
        target.clearSecurity = ViewFinder.findRequiredViewAsType(source, R.id.bp_clear_security, "field 'clearSecurity'", TextView.class);
        target.gateClose = ViewFinder.findRequiredViewAsType(source, R.id.bp_gate_close, "field 'gateClose'", TextView.class);
        target.gateCloseLabel = ViewFinder.findRequiredViewAsType(source, R.id.bp_gate_close_label, "field 'gateCloseLabel'", TextView.class);
        target.boardingAt = ViewFinder.findRequiredViewAsType(source, R.id.bp_boarding_at, "field 'boardingAt'", TextView.class);
        target.boardingAtLabel = ViewFinder.findRequiredViewAsType(source, R.id.bp_boarding_at_label, "field 'boardingAtLabel'", TextView.class);
        target.departure = ViewFinder.findRequiredViewAsType(source, R.id.bp_departure, "field 'departure'", TextView.class);
        target.cabinClass = ViewFinder.findRequiredViewAsType(source, R.id.bp_cabin_class, "field 'cabinClass'", TextView.class);
        target.operatingAirline = ViewFinder.findRequiredViewAsType(source, R.id.bp_operating_airline, "field 'operatingAirline'", TextView.class);
        target.soldAs = ViewFinder.findRequiredViewAsType(source, R.id.bp_sold_as, "field 'soldAs'", TextView.class);
        target.soldAsLabel = ViewFinder.findRequiredViewAsType(source, R.id.bp_sold_as_label, "field 'soldAsLabel'", TextView.class);
        target.handBaggage = ViewFinder.findRequiredViewAsType(source, R.id.bp_hand_baggage, "field 'handBaggage'", TextView.class);
        target.checkedBaggage = ViewFinder.findRequiredViewAsType(source, R.id.bp_checked_baggage, "field 'checkedBaggage'", TextView.class);
        target.additionalBaggage = ViewFinder.findRequiredViewAsType(source, R.id.bp_additional_baggage, "field 'additionalBaggage'", TextView.class);
        target.sequenceNumber = ViewFinder.findRequiredViewAsType(source, R.id.bp_sequence_number, "field 'sequenceNumber'", TextView.class);
        target.eticket = ViewFinder.findRequiredViewAsType(source, R.id.bp_eticket, "field 'eticket'", TextView.class);
        target.additionalBaggageHeading = ViewFinder.findRequiredViewAsType(source, R.id.bp_additional_baggage_heading, "field 'additionalBaggageHeading'", TextView.class);
        // The six numbered separators are bound as plain View, with no type conversion, since only
        // View behaviour is needed from them.
        target.break1 = ViewFinder.findRequiredView(source, R.id.bp_1, "field 'break1'");
        target.break2 = ViewFinder.findRequiredView(source, R.id.bp_2, "field 'break2'");
        target.break3 = ViewFinder.findRequiredView(source, R.id.bp_3, "field 'break3'");
        target.break4 = ViewFinder.findRequiredView(source, R.id.bp_4, "field 'break4'");
        target.break5 = ViewFinder.findRequiredView(source, R.id.bp_5, "field 'break5'");
        target.break6 = ViewFinder.findRequiredView(source, R.id.bp_6, "field 'break6'");
        // The background is bound as a RelativeLayout and the logo as an ImageView. Their ids must
        // carry those widget types in the layout.
        target.bpBackground = ViewFinder.findRequiredViewAsType(source, R.id.bp_background, "field 'bpBackground'", RelativeLayout.class);
        target.bpLogo = ViewFinder.findRequiredViewAsType(source, R.id.bp_logo, "field 'bpLogo'", ImageView.class);
        target.boardingGroup = ViewFinder.findRequiredViewAsType(source, R.id.bp_board_group, "field 'boardingGroup'", TextView.class);
    }

    /**
     * Called when the fragment's views go away, so the fragment no longer refers to a view
     * hierarchy that is being discarded.
     */
    @Override
    public void unbind()
    {
        // The target is copied to a local first, so the stored reference can be cleared before the
        // fields are walked.
        BoardingPassFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before nulling the fields means any later call on this
        // binding hits the exception above.
        this.target = null;

        // Every field assigned in the constructor is nulled here. A field added to the constructor
        // needs a matching line in this list, or the fragment keeps that view after unbind.
        target.barCode = null;
        target.fastTrack = null;
        target.tsaPreCheck = null;
        target.boardingPassOptions = null;
        target.seatNumber = null;
        target.cabin = null;
        target.tier = null;
        target.frequentFlyer = null;
        target.firstName = null;
        target.surName = null;
        target.flightNumber = null;
        target.destination = null;
        target.departureDate = null;
        target.from = null;
        target.fromTerminal = null;
        target.to = null;
        target.toTerminal = null;
        target.bagDrop = null;
        target.clearSecurity = null;
        target.gateClose = null;
        target.gateCloseLabel = null;
        target.boardingAt = null;
        target.boardingAtLabel = null;
        target.departure = null;
        target.cabinClass = null;
        target.operatingAirline = null;
        target.soldAs = null;
        target.soldAsLabel = null;
        target.handBaggage = null;
        target.checkedBaggage = null;
        target.additionalBaggage = null;
        target.sequenceNumber = null;
        target.eticket = null;
        target.additionalBaggageHeading = null;
        // The separator views are released along with the typed fields, so no bound reference
        // survives.
        target.break1 = null;
        target.break2 = null;
        target.break3 = null;
        target.break4 = null;
        target.break5 = null;
        target.break6 = null;
        target.bpBackground = null;
        target.bpLogo = null;
        target.boardingGroup = null;
    }
}
