/*
 * Shows the passenger selection screen and reports the chosen passenger counts to tracking.
 * onCreateView reads a reward-flight flag from the hosting activity's intent and inflates the
 * layout. onViewCreated then finds the PassengerSelectionView and, for reward flights, switches it
 * to flight finder mode. submitPassengers reads the adult, young adult, child and infant counts
 * from that view. Reward flights send them to RewardFlightTracker. Other flights send them to
 * ClickStreamTracker and also raise a pax selection event, whose context data is built with the
 * help of mPaxTracker.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.activity.fragment.BaseFragment;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.view.PassengerSelectionView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClickStreamTracker;
import unnamed.ContextDataKey;
import unnamed.PageName;
import unnamed.PageType;
import unnamed.PaxTracker;
import unnamed.RewardFlightTracker;

/**
 * Fragment that hosts the passenger selection view.
 */
public class PassengerSelectionFragment extends BaseFragment {

    /**
     * Not assigned within this class, so it must be set from outside before a non-reward
     * submitPassengers call.
     */
    public PaxTracker mPaxTracker;
    private PassengerSelectionView mPassengerSelectionView;

    private boolean mRewardFlight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the intent has no extras the flag stays false, and the fragment behaves as a
        // standard, non-reward search.
        if (getActivity().getIntent().getExtras() != null) {
            mRewardFlight = getActivity().getIntent().getExtras().getBoolean(IntentExtraEnum.IS_REWARD_FLIGHT.key);
        }

        return inflater.inflate(R.layout.passenger_selection_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getView() is already non-null here because onCreateView has returned the inflated
        // layout.
        setupPassengerView();
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupPassengerView() {
        mPassengerSelectionView = (PassengerSelectionView) getView().findViewById(R.id.passenger_selection_view);
        if (mRewardFlight) {
            mPassengerSelectionView.enableFlightFinderMode();
        }
    }

    /**
     * One map is reused across calls; the non-reward path clears it before filling it, so keys
     * from an earlier submission do not carry over.
     */
    final Map contextData = new HashMap();

    /**
     * Needs onViewCreated to have run first; before that mPassengerSelectionView is null.
     */
    public void submitPassengers() {
        if (mRewardFlight) {
            RewardFlightTracker.trackPassengerSelection(mPassengerSelectionView.getAdultPassengerCount(), mPassengerSelectionView.getYoungAdultPassengerCount(), mPassengerSelectionView.getChildPassengerCount(), mPassengerSelectionView.getInfantPassengerCount());
        } else {
            ClickStreamTracker.trackPassengerSelection(mPassengerSelectionView.getAdultPassengerCount(), mPassengerSelectionView.getYoungAdultPassengerCount(), mPassengerSelectionView.getChildPassengerCount(), mPassengerSelectionView.getInfantPassengerCount());

            // Context data sent along with the passenger selection action
            contextData.clear();
            contextData.put(ContextDataKey.SEARCH.contextDataKey, ContextDataKey.ONE.contextDataKey);
            contextData.put(ContextDataKey.PAX_SPLIT.contextDataKey, mPaxTracker.getPaxSplit());
            contextData.put(ContextDataKey.PASSENGER_COUNT.contextDataKey, mPaxTracker.getPassengerCount(mPassengerSelectionView));

            trackEvent(ContextDataKey.PAX_SELECTION.contextDataKey, contextData);
        }
    }

    @Override
    public PageName getPageName() {
        return PageName.SELECT_PAX;
    }

    @Override
    public PageType getPageType() {
        return PageType.LOOK;
    }

    @Override
    public String getSubsection() {
        // Returns the subsection string extra from the activity intent, or null when it is absent.
        return getActivity().getIntent().getStringExtra(IntentExtraEnum.SUBSECTION.key) != null ? getActivity().getIntent().getStringExtra(IntentExtraEnum.SUBSECTION.key) : null;
    }
}
