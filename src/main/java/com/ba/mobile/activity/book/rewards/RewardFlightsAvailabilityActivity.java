/*
 * Shows seat availability for the selected reward-flight destination. onCreate takes that
 * destination's journey map from RewardSearchState and runs loadSelectedJourneys through the
 * availabilityLoader observable. The boolean result chooses between a no-availability dialog and
 * adding RewardFlightsAvailabilityFragment. loadSelectedJourneys fills the shared search state
 * with daily departure and, for return trips, return availability, built from the first cabin
 * entry of the "OUTBOUND" and "INBOUND" journeys. The subscription is disposed in onDestroy, and
 * search offsets are reset when the user backs out.
 */
package com.ba.mobile.activity.book.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ba.mobile.activity.book.rewards.fragment.RewardFlightsAvailabilityFragment;
import com.ba.mobile.connect.json.rewardflight.availability.JourneyAvailability;

import java.util.HashMap;

import unnamed.ContextExtensionsKt;
import unnamed.DialogUtils;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import io.reactivex.Observable;
import unnamed.ObservableConfigurer;
import unnamed.RewardFlightPlanStorage;
import unnamed.RewardFlightUtils;
import unnamed.RewardFlightsActivityBase;
import unnamed.RewardFlightsHelper;
import unnamed.RewardSearchState;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class RewardFlightsAvailabilityActivity extends RewardFlightsActivityBase {
    public HashMap<String, JourneyAvailability> journeyAvailabilities;

    public Disposable disposable;

    public ObservableConfigurer availabilityLoader;

    @Nullable
    public static RewardFlightsAvailabilityActivity fromContext(Context context) {
        // Walks the given context to the hosting RewardFlightsAvailabilityActivity, returning null
        // when there is none. This lets fragments and views reach this screen.
        return ContextExtensionsKt.findActivityOrNull(context, RewardFlightsAvailabilityActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Offsets in the shared search state are reset on leaving, so a later visit starts from
        // its defaults.
        RewardSearchState.getInstance().resetOffsets();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(LayoutIds3.book_reward_flight_availability_act);
            setToolbarTitle(getResources().getString(StringResourceIds.ttl_flight_finder_availability));

            // The raw cast treats the map values as JourneyAvailability, keyed by direction names
            // such as "OUTBOUND" and "INBOUND".
            journeyAvailabilities = (HashMap) RewardSearchState.getInstance().getJourneyAvailabilityMap()
                    .get(RewardSearchState.getInstance().getSelectedLocation().getCode());

            // availabilityLoader is not assigned in this class. configure receives the
            // callable-based observable, and the subscriber gets true when there is no
            // availability.
            disposable = this.availabilityLoader.configure(Observable.fromCallable(this::loadSelectedJourneys))
                    .doOnDispose(() -> {
                        if (disposable != null) disposable.dispose();
                    })
                    .subscribe(isNoAvailability -> {
                        if (isNoAvailability) {
                            showNoAvailabilityMessage();
                        } else {
                            addAvailabilityFragment();
                        }
                    });
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Returns true when there is no availability. For a one-way trip only outbound is checked; for
     * a return trip, either direction being empty gives true. Example: a return trip with outbound
     * seats but no inbound seats returns true, which leads to the inbound-only message. Both day
     * lists use getDefaultDate as their reference date.
     */
    public final boolean loadSelectedJourneys() {
        RewardSearchState.getInstance().setDepartureDays(RewardFlightsHelper.buildDailyAvailabilityList(
                journeyAvailabilities.get("OUTBOUND").getCabinAvailability().get(0),
                RewardSearchState.getInstance().getDefaultDate()));

        if (RewardFlightPlanStorage.isReturnJourney()) {
            RewardSearchState.getInstance().setReturnDays(RewardFlightsHelper.buildDailyAvailabilityList(
                    journeyAvailabilities.get("INBOUND").getCabinAvailability().get(0),
                    RewardSearchState.getInstance().getDefaultDate()));
            return RewardFlightUtils.hasNoOutboundAvailability(journeyAvailabilities)
                    || RewardFlightUtils.hasNoInboundAvailability(journeyAvailabilities);
        } else {
            return RewardFlightUtils.hasNoOutboundAvailability(journeyAvailabilities);
        }
    }

    public final void showNoAvailabilityMessage() {
        findViewById(ViewIds.loadingProgressBar).setVisibility(View.GONE);
        // Order matters: the both-directions case is checked first so it is not reported as
        // inbound only, then inbound for return trips, then outbound. If none holds, only the
        // progress bar is hidden.
        if (RewardFlightPlanStorage.isReturnJourney() && RewardFlightUtils.hasNoOutboundAvailability(journeyAvailabilities)
                && RewardFlightUtils.hasNoInboundAvailability(journeyAvailabilities)) {
            showNoAvailabilityDialog(StringResourceIds.rff_no_availability_outbound_inbound);
        } else if (RewardFlightPlanStorage.isReturnJourney() && RewardFlightUtils.hasNoInboundAvailability(journeyAvailabilities)) {
            showNoAvailabilityDialog(StringResourceIds.rff_no_availability_inbound);
        } else if (RewardFlightUtils.hasNoOutboundAvailability(journeyAvailabilities)) {
            showNoAvailabilityDialog(StringResourceIds.rff_no_availability_outbound);
        }
    }

    public final void showNoAvailabilityDialog(int message) {
        // The dialog listener sends the user back to BookRewardFlightsActivity.
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above that one if it is already in the
        // task.
        DialogUtils.showCancelableDialogWithListener(this,
                getString(StringResourceIds.rff_no_flights_available),
                getString(message),
                view -> {
                    Intent intent = new Intent(RewardFlightsAvailabilityActivity.this, BookRewardFlightsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }, false);
    }


    public final void addAvailabilityFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is the fragment's simple class name, which updateAvailabilityFragment uses to
        // find the fragment again.
        transaction.add(ViewIds.fragment_container, new RewardFlightsAvailabilityFragment(),
                RewardFlightsAvailabilityFragment.class.getSimpleName());
        transaction.commit();
        // commit only schedules the transaction, so the fragment attaches after these views are
        // switched: the progress bar is hidden and the container shown.
        findViewById(ViewIds.loadingProgressBar).setVisibility(View.GONE);
        findViewById(ViewIds.fragment_container).setVisibility(View.VISIBLE);
    }

    public void updateAvailabilityFragment(boolean isReturnTrip) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(RewardFlightsAvailabilityFragment.class.getSimpleName());
        // Nothing happens when the fragment has not been added, for example while availability is
        // still loading or after the no-availability dialog was shown.
        if (fragment != null) {
            // refreshReturn is called only for one-way trips. refreshDuration is always called.
            if (!isReturnTrip) ((RewardFlightsAvailabilityFragment)fragment).refreshReturn();
            ((RewardFlightsAvailabilityFragment)fragment).refreshDuration();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops the subscriber from touching views after the activity is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
