/*
 * Fills a booking module view with details of the flight held by its base class: booking
 * reference, operating carrier, duration, aircraft, ticket type and stop count. The constructor
 * inflates the module layout into this view, and showBookingDetails then looks up its child views
 * by id. That method loads the live RtadFlight from its repository into a public field and matches
 * the flight to a stored booking. Any exception, including the one raised when no booking matches,
 * goes to the crash reporter and ends the update, so views not yet reached keep their old text.
 */
package com.ba.mobile.ui.module.mmf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ba.mobile.connect.json.sub.RtadFlight;
import com.ba.mobile.ui.MyTextView;

import unnamed.AircraftNames;
import unnamed.Booking;
import unnamed.BookingMatcher;
import unnamed.BookingRepository;
import unnamed.CrashReporter;
import unnamed.DurationFormatter;
import unnamed.FlightHelper;
import unnamed.FlightModuleView;
import unnamed.LayoutResources;
import unnamed.LogUtil;
import unnamed.OperatingCarrierHelper;
import unnamed.ResourceIds;
import unnamed.RtadFlightRepository;
import unnamed.StringResources;
import unnamed.TextUtil;

public class BookingModuleMMF extends FlightModuleView {

    /**
     * Refreshed on each call to showBookingDetails; when it is null the stop count is hidden and
     * the aircraft text is left unset.
     */
    public RtadFlight rtadFlight;
    /**
     * Shown for duration and ticket type when the flight has no value for them.
     */
    public final String placeholder = "--";

    public void showBookingDetails() {
        try {

            LogUtil.debug("Bookings module display data for flight %s", this.flight);
            rtadFlight = RtadFlightRepository.getInstance().getFlight(this.flight);
            LogUtil.debug("RTADFLIGHT %s", rtadFlight);

            Booking mmbBooking = BookingMatcher.findBookingForFlight(BookingRepository.getInstance().getBookings(), this.flight);

            // Throwing here jumps straight to the catch below, so no view of the module is updated
            // when no booking matches the flight.
            if (mmbBooking == null) {
                throw new Exception("No booking found for flight " + this.flight);
            }

            MyTextView bookingRef = (MyTextView) findViewById(ResourceIds.bookingReference);
            bookingRef.setText(TextUtil.formatLabel(this.getContext().getString(StringResources.booking_reference)) + " " + mmbBooking.getDetails().getBookingReference());

            String operatedByText = OperatingCarrierHelper.getOperatedByText(this.flight);
            MyTextView operatedByView = (MyTextView) findViewById(ResourceIds.operatedBy);
            // The operated-by row is hidden rather than shown blank when the helper returns empty
            // text.
            if (!TextUtil.isEmpty(operatedByText)) {
                operatedByView.setVisibility(View.VISIBLE);
                operatedByView.setText(TextUtil.formatLabel(this.getContext().getString(StringResources.operated_by)) + " " + operatedByText);
            } else {
                operatedByView.setVisibility(View.GONE);
            }

            String durationString = (this.flight.getDuration() != null ? DurationFormatter.format(this.flight.getDuration(), getContext()) : placeholder);
            MyTextView duration = (MyTextView) findViewById(ResourceIds.duration);
            duration.setText(durationString);

            MyTextView aircraftTxt = (MyTextView) findViewById(ResourceIds.aircraft);

            // Without a live record, or when its leg from the origin has no aircraft, the aircraft
            // view keeps whatever text it already had.
            if (rtadFlight != null && rtadFlight.getLegFrom(this.flight.getOrigin()).getAircraft() != null) {
                aircraftTxt.setText(AircraftNames.getName(rtadFlight.getLegFrom(this.flight.getOrigin()).getAircraft().getType().getCode()));
            }

            String ticketType = (this.flight.getTicketType() != null ? this.flight.getTicketType() : placeholder);

            MyTextView ticketTv = (MyTextView) findViewById(ResourceIds.ticket);
            ticketTv.setText(ticketType);

            LinearLayout numberStopsLL = (LinearLayout) findViewById(ResourceIds.numberStopsLL);
            MyTextView numberStopsSep = (MyTextView) findViewById(ResourceIds.numberStopsSep);

            // The row and its separator are shown or hidden together, and the count comes from the
            // live record between origin and destination, so both a live record and intermediate
            // stops are required.
            if (rtadFlight != null && FlightHelper.hasIntermediateStops(flight)) {
                numberStopsLL.setVisibility(View.VISIBLE);
                numberStopsSep.setVisibility(View.VISIBLE);
                final MyTextView numberStopsTv = (MyTextView) findViewById(ResourceIds.numberStops);
                int numberStops = rtadFlight.getNumberOfStops(this.flight.getOrigin(), this.flight.getDestination());
                String numberOfStops = "" + numberStops;
                numberStopsTv.setText(numberOfStops);
            } else {
                numberStopsLL.setVisibility(View.GONE);
                numberStopsSep.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            // Errors are only logged, and the method still returns normally.
            CrashReporter.logException(e);
        }
    }

    public BookingModuleMMF(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // If no inflater is available, the module is left without its child views.
            if (inflater != null) {
                inflater.inflate(LayoutResources.mmf_module_booking, this);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }
}
