/*
 * Binds the single-booking login fragment's booking reference and last name inputs, its
 * find-my-booking button and its voucher banner from the given root view. The button also gets a
 * listener that calls launchLoginIfValidUserData() on the fragment. unbind() clears the fragment's
 * fields and detaches that listener, and may run only once.
 */
package com.ba.mobile.activity.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DLVoucherBanner;
import com.ba.mobile.ui.dlcomponents.DlInputField;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class SingleBookingLoginFragment_ViewBinding implements Unbinder {
    private SingleBookingLoginFragment fragment;
    private View findMyBookingView;

    public SingleBookingLoginFragment_ViewBinding(SingleBookingLoginFragment fragment, View source) {
        this.fragment = fragment;
        fragment.bookingRef = ViewFinder.findRequiredViewAsType(source, R.id.booking_ref, "field 'bookingRef'", DlInputField.class);
        fragment.lastName = ViewFinder.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", DlInputField.class);
        // Only the find-my-booking button takes clicks; it is looked up as a plain View for the
        // listener and cast to Button for the fragment field.
        View view = ViewFinder.findRequiredView(source, R.id.find_my_booking_cta, "field 'findMyBooking' and method 'launchLoginIfValidUserData'");
        fragment.findMyBooking = ViewFinder.castView(view, R.id.find_my_booking_cta, "field 'findMyBooking'", Button.class);
        findMyBookingView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                fragment.launchLoginIfValidUserData();
            }
        });
        fragment.dlVoucherBanner = ViewFinder.findRequiredViewAsType(source, R.id.dl_voucher_banner_single_booking, "field 'dlVoucherBanner'", DLVoucherBanner.class);
    }

    @Override
    public void unbind() {
        SingleBookingLoginFragment fragment = this.fragment;
        // Throws on a repeated call, because the first call nulls this.fragment before clearing
        // anything else.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.bookingRef = null;
            fragment.lastName = null;
            fragment.findMyBooking = null;
            fragment.dlVoucherBanner = null;
            // findMyBookingView is the same view as the fragment field cleared above, kept here so
            // the listener can still be removed.
            findMyBookingView.setOnClickListener(null);
            findMyBookingView = null;
        }
    }
}
