/*
 * Shows the availability tax warning. setUpViews puts the session's tax warning text into a
 * formatted string resource, and reveals the calendar icon container unless the outbound session
 * marks the icon as hidden.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

import unnamed.SearchSession;
import unnamed.TextResources;

public class NFSAvailabilityTaxWarningFragment extends NFSBaseFragment
{
    MyTextView taxWarningText;

    public static NFSAvailabilityTaxWarningFragment newInstance()
    {
        return new NFSAvailabilityTaxWarningFragment();
    }

    @Override
    public void setUpViews()
    {
        taxWarningText = (MyTextView) getActivity().findViewById(R.id.no_flights_header_text);
        // The text view is found through the activity's views, and the session's tax text fills
        // the placeholder in the string resource.
        taxWarningText.setText(String.format(TextResources.getString(R.string.nfs3_availability_tax_warning), SearchSession.getInstance(false).getTaxWarningText()));
        if (!SearchSession.getInstance(false).isCalendarIconHidden()) {
            getActivity().findViewById(R.id.calendar_icon_tax_container).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_nfs_availability_with_tax_warning, container, false);
    }
}
