/*
 * Hosts the manage-boarding-passes screen. It resolves the flight segment named by intent extras
 * from the booking store, looks up the fragment declared in its layout, and forwards passenger
 * refresh progress to that fragment. A new intent re-resolves the segment without recreating the
 * screen.
 */
package com.ba.mobile.activity.bookings;

import android.content.Intent;
import android.os.Bundle;

import com.ba.mobile.activity.bookings.fragment.manageboardingpass.ManageBoardingPassFragment;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.enums.IntentExtraEnum;

import unnamed.BaseInjectActivity3;
import unnamed.BookingManager;
import unnamed.ErrorLogger;
import unnamed.FlightSegmentHelper;
import unnamed.LayoutIds3;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class ManageBoardingPassActivity extends BaseInjectActivity3 {

    public ManageBoardingPassFragment fragment;
    public FlightSegment flightSegment;

	@Override
    public void onProgressChanged(boolean passengersState) {

        fragment.onPassengersRefreshed(passengersState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Any failure during setup is logged and swallowed, so the activity can stay open with
        // fragment or flightSegment still unset.
        try {
            super.onCreate(savedInstanceState);

            setContentView(LayoutIds3.manage_boarding_pass_activity);

            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                // Missing keys fall back to empty strings, which are passed to findFlightSegment
                // unchanged.
                String departureAirportCode = bundle.getString(IntentExtraEnum.FLIGHT_ID.key, "");
                String bookingReference = bundle.getString(IntentExtraEnum.BOOKING_REFERENCE.key, "");
                flightSegment = FlightSegmentHelper.findFlightSegment(BookingManager.getInstance().getAllBookings(), departureAirportCode, bookingReference);
            }

            // Must come after setContentView, because the fragment is found by id in the inflated
            // layout.
            fragment = (ManageBoardingPassFragment) getSupportFragmentManager().findFragmentById(ViewIds.manage_boarding_passes);

            setToolbarSubtitle(getString(StringResourceIds.ttl_manage_boarding_passes).toUpperCase());

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            String departureAirportCode = bundle.getString(IntentExtraEnum.FLIGHT_ID.key, "");
            String bookingReference = bundle.getString(IntentExtraEnum.BOOKING_REFERENCE.key, "");
            // Only the field changes here; the fragment is not notified, so it sees the new
            // segment only the next time it calls getFlightSegment.
            flightSegment = FlightSegmentHelper.findFlightSegment(BookingManager.getInstance().getAllBookings(), departureAirportCode, bookingReference);
        }
    }

    public FlightSegment getFlightSegment() {
        return flightSegment;
    }
}
