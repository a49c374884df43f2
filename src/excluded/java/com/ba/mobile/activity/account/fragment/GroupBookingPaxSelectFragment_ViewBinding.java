/*
 * Binds four views from a fragment's inflated layout into that fragment's fields when constructed,
 * and clears those fields again in unbind. The binder keeps the fragment as its target between the
 * two calls, so unbind can run only once per binding.
 */
package com.ba.mobile.activity.account.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyTextView;

import unnamed.ViewFinder;

public class GroupBookingPaxSelectFragment_ViewBinding implements Unbinder {
    private GroupBookingPaxSelectFragment target;

    public GroupBookingPaxSelectFragment_ViewBinding(GroupBookingPaxSelectFragment target, View source) {
        this.target = target;

        target.bookingRefTextView = ViewFinder.findRequiredViewAsType(source, R.id.bookingRef, "field 'bookingRefTextView'", MyTextView.class);
        target.lastNameTextView = ViewFinder.findRequiredViewAsType(source, R.id.lastName, "field 'lastNameTextView'", MyTextView.class);
        // The first-name field receives an editable MyEditText, unlike the two text views above
        // it, so the fragment's field type must accept that class.
        target.firstNameTextView = ViewFinder.findRequiredViewAsType(source, R.id.firstName, "field 'firstNameTextView'", MyEditText.class);
        target.accessBookingButton = ViewFinder.findRequiredViewAsType(source, R.id.accessBooking, "field 'accessBookingButton'", MyButton.class);
    }

    @Override
    public void unbind() {
        GroupBookingPaxSelectFragment target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bookingRefTextView = null;
        target.lastNameTextView = null;
        target.firstNameTextView = null;
        target.accessBookingButton = null;
    }
}
