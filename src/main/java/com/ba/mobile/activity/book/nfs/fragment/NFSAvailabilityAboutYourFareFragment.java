/*
 * Shows the about-your-fare row on the availability screen. initView reads getView(), so it must
 * run after onCreateView has inflated the layout. It hides the row when the host activity asks for
 * that and opens the about-your-fare modal on a tap. The host must be an NFSAvailabilityActivity,
 * or the cast in initView fails.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.activity.book.nfs.NFSBaseActivity;
import com.ba.mobile.enums.ModalTypeEnum;

import unnamed.ViewClickListener;

public class NFSAvailabilityAboutYourFareFragment extends NFSBaseFragment {
    LinearLayout fareLayout;
    NFSAvailabilityActivity activity;

    public static NFSAvailabilityAboutYourFareFragment newInstance() {
        return new NFSAvailabilityAboutYourFareFragment();
    }

    @Override
    public void initView() {
        this.fareLayout = (LinearLayout) getView().findViewById(R.id.linear_fare);
        this.activity = (NFSAvailabilityActivity) getActivity();
        if (this.activity.isAboutYourFareHidden()) {
            this.fareLayout.setVisibility(View.GONE);
        }
        // The listener is attached even when the row starts hidden, because the animation
        // container fragment sets the linear_fare view visible after availability refreshes, and a
        // tap then opens the modal.
        this.fareLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                ((NFSBaseActivity) NFSAvailabilityAboutYourFareFragment.this.getActivity()).showModal(ModalTypeEnum.ABOUT_YOUR_FARE);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_availability_about_your_fare, container, false);
    }
}
