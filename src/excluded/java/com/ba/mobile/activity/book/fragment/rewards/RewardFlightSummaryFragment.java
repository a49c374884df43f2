/*
 * Shows a read-only summary of the reward flight search: passenger mix, cabin and journey type,
 * the outbound route and date, and for a return journey the reversed inbound route and date. The
 * search values come from RewardSearchSession and the destination and dates from
 * LocationRepository. All views are filled during onCreateView, so both must hold an origin, a
 * destination and the needed dates before the view is created. The continue button passes this
 * fragment to SummaryContinueListener.
 */
package com.ba.mobile.activity.book.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.fragment.BaseBookingFragment;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

import unnamed.RewardSearchSession;
import unnamed.ResourceHelper;
import unnamed.LocationRepository;
import unnamed.SummaryContinueListener;

public class RewardFlightSummaryFragment extends BaseBookingFragment {

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.reward_flights_summary_frag,
                container, false);

        populateViews();

        return rootView;
    }

    private void populateViews() {
        MyTextView passengerMix = (MyTextView) rootView.findViewById(R.id.passengerMix);
        // The counts are passed in the order adults, young adults, children, infants.
        passengerMix.setText(getPassengerSummary(RewardSearchSession.getAdultCount(),
                RewardSearchSession.getYoungAdultCount(),
                RewardSearchSession.getChildCount(),
                RewardSearchSession.getInfantCount()));

        MyTextView journeyType = (MyTextView) rootView.findViewById(R.id.journeyType);
        boolean isJourneyReturn = RewardSearchSession.isReturnJourney();
        // The journey-details format gets the cabin display name first, then the return or one-way
        // label.
        journeyType.setText(String.format(ResourceHelper.getString(R.string.rewards_find_flights_journey_details),
                RewardSearchSession.getCabinClass().getDisplayName(),
                ResourceHelper.getString(isJourneyReturn ? R.string.return_select : R.string.one_way)));

        TextView obRoute = (TextView) rootView.findViewById(R.id.obRoute);
        TextView ibRoute = (TextView) rootView.findViewById(R.id.ibRoute);

        TextView obDate = (TextView) rootView.findViewById(R.id.obDate);
        TextView ibDate = (TextView) rootView.findViewById(R.id.ibDate);

        // The outbound route reads from the session origin to the repository destination.
        obRoute.setText(getString(R.string.rewards_find_flights_route, RewardSearchSession.getOrigin().getName(), LocationRepository.getInstance().getDestination().getName()));
        obDate.setText(LocationRepository.getInstance().getOutboundDate().getFormattedDate());
        // A one-way journey hides the inbound route, the inbound date and the return image with
        // GONE, so they take no space.
        if (isJourneyReturn) {
            ibRoute.setVisibility(View.VISIBLE);
            ibDate.setVisibility(View.VISIBLE);

            // The inbound route swaps the ends: destination first, then origin.
            ibRoute.setText(getString(R.string.rewards_find_flights_route, LocationRepository.getInstance().getDestination().getName(), RewardSearchSession.getOrigin().getName()));
            ibDate.setText(LocationRepository.getInstance().getInboundDate().getFormattedDate());
            rootView.findViewById(R.id.returnTripImage).setVisibility(View.VISIBLE);
        } else {
            ibRoute.setVisibility(View.GONE);
            ibDate.setVisibility(View.GONE);
            rootView.findViewById(R.id.returnTripImage).setVisibility(View.GONE);
        }

        MyButton continueBtn = (MyButton) rootView.findViewById(R.id.continueBtn);
        continueBtn.setOnClickListener(new SummaryContinueListener(this));

    }

}
