/*
 * Shows the reward search's origin, destination, cabin, journey type and passenger summary, with
 * one availability calendar module per direction of travel. bindViews reads RewardSearchSession
 * and LocationRepository. For a return journey it shows a duration label and binds the return
 * module with inbound data; for a one-way journey it hides both. Each module receives the daily
 * availabilities of the first cabin under the "OUTBOUND" or "INBOUND" key of the destination's
 * journey availabilities. Any exception while binding is logged, and views not yet bound keep
 * their inflated state.
 */
package com.ba.mobile.activity.book.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.fragment.BaseBookingFragment;
import com.ba.mobile.connect.json.rewardflight.availability.CabinAvailability;
import com.ba.mobile.connect.json.rewardflight.availability.JourneyAvailability;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.module.RewardFlightsAvailabilityModule;

import unnamed.RewardSearchSession;
import unnamed.RewardFormatter;
import unnamed.LocationRepository;
import unnamed.AvailabilityButtonListener;
import unnamed.AnalyticsTracker;

/**
 * Display the journey details and the availability calendars for the outbound and return journeys.
 */
public class RewardFlightsAvailabilityFragment extends BaseBookingFragment {

    View rootView;
    RewardFlightsAvailabilityModule departModule;
    RewardFlightsAvailabilityModule returnModule;
    LinearLayout durationLayout;
    MyTextView journeyTypeLabel;
    /**
     * Found only for return journeys and null otherwise, so setDuration may only run on the return
     * branch.
     */
    MyTextView durationLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout

        rootView = inflater.inflate(R.layout.reward_flights_availability_frag, container, false);

        bindViews(rootView);

        return rootView;

    }

    private void bindViews(View view) {
        // A failure anywhere below skips the remaining steps; for example, if the outbound lookup
        // fails, the return module is neither bound nor hidden.
        try {
            MyTextView fromLabel = (MyTextView) view.findViewById(R.id.fromLabel);
            fromLabel.setText(RewardFormatter.formatLocation(RewardSearchSession.getOrigin()));

            MyTextView toLabel = (MyTextView) view.findViewById(R.id.toLabel);
            toLabel.setText(RewardFormatter.formatLocation(LocationRepository.getInstance().getDestination()));

            MyTextView classLabel = (MyTextView) view.findViewById(R.id.classLabel);
            classLabel.setText(RewardSearchSession.getCabinClass().getDisplayName());

            durationLayout = (LinearLayout) view.findViewById(R.id.durationLL);
            journeyTypeLabel = (MyTextView) view.findViewById(R.id.journeyTypeLabel);

            if (RewardSearchSession.isReturnJourney()) {
                journeyTypeLabel.setText(R.string.return_select);
                durationLabel = (MyTextView) view.findViewById(R.id.durationLabel);
                // The duration starts at 1, formatted into the duration string as "1".
                setDuration(1);
            } else {
                journeyTypeLabel.setText(R.string.one_way);
                durationLayout.setVisibility(View.GONE);
            }

            MyTextView passengerNumField = (MyTextView) view.findViewById(R.id.passengerNumberLabel);
            passengerNumField.setText(getPassengerSummary(RewardSearchSession.getAdultCount(),
                    RewardSearchSession.getYoungAdultCount(),
                    RewardSearchSession.getChildCount(),
                    RewardSearchSession.getInfantCount()));

            View change = view.findViewById(R.id.buttonForJo);

            change.setOnClickListener(new AvailabilityButtonListener(this));

            departModule = (RewardFlightsAvailabilityModule) view.findViewById(R.id.availabilityModuleDepart);
            returnModule = (RewardFlightsAvailabilityModule) view.findViewById(R.id.availabilityModuleReturn);

            bindModule(departModule, false);
            if (!RewardSearchSession.isReturnJourney()) {
                // For one-way journeys the return module is hidden and never bound.
                returnModule.setVisibility(View.GONE);
            } else {
                bindModule(returnModule, true);
            }
        } catch (Exception ex) {
            AnalyticsTracker.logException(ex, true);
        }
    }

    private void setDuration(int days) {
        durationLabel.setText(getString(R.string.rff_duration, String.valueOf(days)));
    }

    private void bindModule(RewardFlightsAvailabilityModule module, boolean isReturnModule) {
        module.setIsReturn(isReturnModule);

        // Looks up the direction key in the destination's availability map, takes the first cabin
        // entry and passes its daily list. A missing key or an empty cabin list throws, and the
        // exception reaches the catch in bindViews.
        module.setDailyAvailabilityObjectList(((CabinAvailability) ((JourneyAvailability) RewardFormatter.getJourneyAvailabilities(LocationRepository.getInstance().getDestination()).
                get(isReturnModule ? "INBOUND" : "OUTBOUND")).
                getCabinAvailabilities().get(0)).getDailyAvailabilities());

        // populate runs last, after the direction flag and the daily list are set.
        module.populate();
    }

}
