/*
 * Shows a "no availability" warning when the searched date has no seats. setupViews sets the
 * message text and reveals its layout only if isUnavailableOn finds the relevant calendar entry
 * empty. For outbound pages it checks the entry that matches the outbound search date. For inbound
 * pages it takes the entry for the outbound search's selected date and checks that entry's inbound
 * recommendations against the inbound search date. The direction comes from the host activity.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.NFSAvailabilityActivity;
import com.ba.mobile.connect.json.nfs.availability.CalendarRecommendationBase;
import com.ba.mobile.ui.MyTextView;

import java.util.Date;

import unnamed.AvailabilitySearch;
import unnamed.PaymentCardManager;
import unnamed.ResourceHelper;

public class NFSAvailabilityNoFlightsAvailableWarningFragment extends NFSBaseFragment {

	private static final String TAG = NFSAvailabilityNoFlightsAvailableWarningFragment.class.getSimpleName();

	MyTextView messageView;
	boolean isInbound;

	public static NFSAvailabilityNoFlightsAvailableWarningFragment newInstance() {
		NFSAvailabilityNoFlightsAvailableWarningFragment frag = new NFSAvailabilityNoFlightsAvailableWarningFragment();
		return frag;
	}

	@Override
	public void setupViews() {
		isInbound = ((NFSAvailabilityActivity) getActivity()).isInbound();
		messageView = (MyTextView) getActivity().findViewById(R.id.NoAvailabilityWarningMessage);
		messageView.setText(ResourceHelper.getString(R.string.fs_no_airport_available_message));
		if (isUnavailableOn(PaymentCardManager.getInstance().getSearchParams().getOutboundDate().getDate().getTime())) {
			getActivity().findViewById(R.id.NoAvailabilityWarningMessageLayout).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.nfs_availability_warning_message_no_availability, container, false);
	}

	/**
	 * Walks the outbound search's calendar in order. For outbound, an entry on the date with count
	 * 0 returns true, while a matching entry with a positive count lets the scan continue. For
	 * inbound, the first entry equal to the selected date decides the result. If nothing decides
	 * it, the result is false.
	 */
	private boolean isUnavailableOn(Date date) {
		for (CalendarRecommendationBase calendar : AvailabilitySearch.getSearch(false).getCalendarRecommendations()) {
			if (calendar.getDate().equals(date) && !isInbound) {
				if (calendar.getAvailability().getCount() == 0) {
					return true;
				}
			} else if (calendar.getDate().equals(AvailabilitySearch.getSearch(false).getSelectedDate()) && isInbound) {
				// An entry with no inbound recommendations counts as unavailable.
				return calendar.getInboundRecommendations() == null || isSoldOut(calendar);
			}
		}
		return false;
	}

	/**
	 * Returns true unless some inbound recommendation on the searched inbound date has a positive
	 * count. For example, two entries on that day with counts 0 and 2 give false, and an empty
	 * list gives true.
	 */
	private boolean isSoldOut(CalendarRecommendationBase calendar) {
		boolean isSoldOut = true;
		for (CalendarRecommendationBase c : calendar.getInboundRecommendations()) {

			// Read inside the loop, so the inbound date is fetched again for each recommendation.
			Date inboundDate = PaymentCardManager.getInstance().getSearchParams().getInboundDate().getDate().getTime();

			if (c.getDate().equals(inboundDate) && c.getAvailability().getCount() > 0) {
				isSoldOut = false;
			}
		}
		return isSoldOut;
	}

}
