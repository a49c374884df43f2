/*
 * Lists the adult passengers on the current upgrade offer so one of them can be picked as the
 * person paying. onCreateView calls setupList, which filters the offer's passengers from the
 * UpgradeManager singleton into the passengers field, binds them to a PayeeListAdapter and
 * animates the list in. Detaching resets a shared animation flag on UpgradeBaseFragment.
 */
package com.ba.mobile.activity.upgrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ba.mobile.R;
import com.ba.mobile.activity.upgrade.UpgradeActivity;
import com.ba.mobile.connect.xml.upgrade.Passenger;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.enums.UpgradeEnum;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSection;
import com.ba.mobile.activity.fragment.BaseListFragment;
import unnamed.ErrorLogger;
import unnamed.PageName;
import unnamed.PayeeListAdapter;
import unnamed.UpgradeManager;

public class UpgradePayeeSelectionFragment extends BaseListFragment {

    public PayeeListAdapter passengerAdapter;
    public ListView passengerList;
    public List<Passenger> passengers;
    
    public UpgradePayeeSelectionFragment() {
    }

    public static UpgradePayeeSelectionFragment newInstance() {
        UpgradePayeeSelectionFragment fragment = new UpgradePayeeSelectionFragment();
        return fragment;
    }

    @Override
    public AppSection getScreenSection() {
        return AppSection.UPGRADE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.upgrade_payee_listing_frag, container, false);

        setupList(rootView);

        return rootView;
    }

    /**
     * Sets UpgradeBaseFragment's shared animation flag back to false once this fragment leaves.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        UpgradeBaseFragment.setAnimationPlayed(false);
    }

    /**
     * The host must be UpgradeActivity for these casts to succeed.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((UpgradeActivity) getActivity()).setScreenTitle(UpgradeEnum.PAYEE_SELECTOR.getName());
        ((UpgradeActivity) getActivity()).showSummary(true);
    }

    /**
     * Passengers are loaded before the adapter is built; any failure is logged, and the list may
     * then be left without an adapter.
     */
    public final void setupList(View rootView) {

        try {

            loadAdultPassengers();

            passengerList = (ListView) rootView.findViewById(R.id.fragmentList);
            passengerAdapter = new PayeeListAdapter(getActivity(), this.passengers);
            passengerList.setAdapter(passengerAdapter);

            animateListIn(getActivity(), passengerList);

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Builds a fresh list holding only ADULT passengers. When there is no offer, or the offer has
     * no passenger list, passengers keeps its earlier value, null on first use, and setupList
     * passes that to the adapter.
     */
    public final void loadAdultPassengers() {

        if (!(UpgradeManager.getInstance().getUpgradeOffer() == null || UpgradeManager.getInstance().getUpgradeOffer().getPassengers() == null)) {

            passengers = new ArrayList<>();

            for (Passenger passenger : UpgradeManager.getInstance().getUpgradeOffer().getPassengers()) {
                if (passenger.getPassengerTypeLegacy() == PassengerTypeLegacy.ADULT) {
                    passengers.add(passenger);
                }
            }
        }
    }
    
    @Override
    public PageName getPageName() {
        return PageName.POU_SELECT_PERSON_PAYING;
    }
}
