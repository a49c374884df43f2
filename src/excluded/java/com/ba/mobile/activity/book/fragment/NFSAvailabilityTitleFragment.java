/*
 * Sets the availability page title. The outbound title is always formatted with the outbound
 * search's origin and destination codes, and the direction flag from the activity intent picks
 * which title is visible. On outbound pages it also asks the host activity to show the
 * availability views.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.NFSAvailabilityActivity;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.MyTextView;

import unnamed.AvailabilitySearch;
import unnamed.ResourceHelper;

public class NFSAvailabilityTitleFragment extends NFSBaseFragment {

	private static final String TAG = NFSAvailabilityTitleFragment.class.getSimpleName();

	MyTextView outTitleView, inTitleView;
	private boolean isInbound;

	public static NFSAvailabilityTitleFragment newInstance() {
		NFSAvailabilityTitleFragment frag = new NFSAvailabilityTitleFragment();
		return frag;
	}

	@Override
	public void setupViews() {
		// Outbound (false) when the intent has no direction extra.
		isInbound = getActivity().getIntent().getBooleanExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, false);
		outTitleView = (MyTextView) getView().findViewById(R.id.outTitle);
		inTitleView = (MyTextView) getView().findViewById(R.id.inTitle);

		outTitleView.setText(String.format(ResourceHelper.getString(R.string.ttl_fs_availability), AvailabilitySearch.getSearch(false)
				.getOriginCode(), AvailabilitySearch.getSearch(false).getDestinationCode()));

		if (isInbound) {
			// INVISIBLE keeps the outbound title's space in the layout while the inbound title
			// shows, whereas GONE removes the inbound title's space entirely.
			inTitleView.setVisibility(View.VISIBLE);
			outTitleView.setVisibility(View.INVISIBLE);
		} else {
			inTitleView.setVisibility(View.GONE);
			outTitleView.setVisibility(View.VISIBLE);
		}
		// Only outbound pages call showAvailabilityViews, so the argument passed here is always
		// false.
		if (!isInbound) {
			((NFSAvailabilityActivity) getActivity()).showAvailabilityViews(isInbound);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.nfs_availability_title, container, false);
	}

}
