/*
 * Builds a single TextView in code and keeps it in step with the provider's booking live data for
 * as long as the fragment's view exists.
 */
package com.ba.mobile.activity.launch.landingstrip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ba.mobile.R;

import unnamed.LandingPageDataProvider;

/**
 * The landing strip's booking tab: the next booked flight's reference, route and departure date,
 * from LandingPageDataProvider.
 */
public final class BookingDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView details = new TextView(inflater.getContext());
        // Observing with the view lifecycle owner ends the subscription when the view is
        // destroyed, so a re-created view adds one fresh observer instead of stacking them.
        LandingPageDataProvider.getInstance().getBookingLiveData().observe(getViewLifecycleOwner(), booking -> {
            // A null booking leaves the current text unchanged, which is empty until a booking
            // arrives.
            if (booking != null) {
                details.setText(getString(R.string.landing_booking_details, booking.getPnr(),
                        booking.getOriginCityName(), booking.getDestinationCityName(), booking.getDepartureDate()));
            }
        });
        return details;
    }
}
