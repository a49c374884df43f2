/*
 * Binds the passenger name ListView from the layout into the fragment on construction and nulls it
 * in unbind; the binder drops its target first, so a second unbind throws instead of clearing
 * twice.
 */
package com.ba.mobile.activity.account.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class NormalBookingPaxSelectFragment_ViewBinding implements Unbinder {
    private NormalBookingPaxSelectFragment target;

    public NormalBookingPaxSelectFragment_ViewBinding(NormalBookingPaxSelectFragment target, View source) {
        this.target = target;

        target.passengerNameList = ViewFinder.findRequiredViewAsType(source, R.id.passengerNameList, "field 'passengerNameList'", ListView.class);
    }

    @Override
    public void unbind() {
        NormalBookingPaxSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only this one field is cleared; no listeners were attached.
        target.passengerNameList = null;
    }
}
