/*
 * Shows the tappable "about your fare" panel on the availability screen. setupViews finds the
 * panel, hides it on the inbound leg and attaches a click listener that receives this fragment.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.NFSAvailabilityActivity;

import unnamed.AboutYourFareClickListener;

public class NFSAvailabilityAboutYourFareFragment extends NFSBaseFragment {
	private static final String TAG = NFSAvailabilityAboutYourFareFragment.class.getSimpleName();
	NFSAvailabilityActivity activity;
	LinearLayout aboutYourFareLayout;

	public static NFSAvailabilityAboutYourFareFragment newInstance() {
		NFSAvailabilityAboutYourFareFragment f = new NFSAvailabilityAboutYourFareFragment();
		return f;
	}

	@Override
	public void setupViews() {

		aboutYourFareLayout = (LinearLayout) getView().findViewById(R.id.aboutYourFareLL);
		activity= (NFSAvailabilityActivity) getActivity();
		// The panel is hidden on the inbound leg; the click listener is still attached, though a
		// hidden panel takes no taps.
		if(activity.isInbound()){
			aboutYourFareLayout.setVisibility(View.GONE);
		}

		aboutYourFareLayout.setOnClickListener(new AboutYourFareClickListener(this));
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View vPage = inflater.inflate(R.layout.nfs_about_your_fare, container, false);
		return vPage;
	}

}
