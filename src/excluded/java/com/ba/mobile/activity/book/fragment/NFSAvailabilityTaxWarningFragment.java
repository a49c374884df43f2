/*
 * Shows the tax warning. The message is filled in with the outbound search's tax amount, and its
 * layout is made visible only when that search reports tax as not included. Views are looked up on
 * the host activity rather than on this fragment's view.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

import unnamed.AvailabilitySearch;
import unnamed.ResourceHelper;

public class NFSAvailabilityTaxWarningFragment extends NFSBaseFragment {

	private static final String TAG = NFSAvailabilityTaxWarningFragment.class.getSimpleName();

	MyTextView messageView;

	public static NFSAvailabilityTaxWarningFragment newInstance() {
		NFSAvailabilityTaxWarningFragment frag = new NFSAvailabilityTaxWarningFragment();
		return frag;
	}

	@Override
	public void setupViews() {
		messageView = (MyTextView) getActivity().findViewById(R.id.TaxWarningMessage);
		// The tax amount is inserted into the fs_tax_message format string. The text is set even
		// when the layout stays hidden.
		messageView.setText(String.format(ResourceHelper.getString(R.string.fs_tax_message), AvailabilitySearch.getSearch(false).getTaxAmount()));
		if (!AvailabilitySearch.getSearch(false).isTaxIncluded()) {
			getActivity().findViewById(R.id.TaxWarningMessageLayout).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.nfs_availability_warning_message_tax, container, false);
	}

}
