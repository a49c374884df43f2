/*
 * Implements ButterKnife's Unbinder for BillingCountryView's ViewHolder. It fills the holder's
 * country text, default card row and divider fields from views found in the source view, and
 * unbind clears those fields again.
 */
package com.ba.mobile.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

import unnamed.ViewFinder;

public class BillingCountryView$ViewHolder_ViewBinding implements Unbinder {
    private BillingCountryView.ViewHolder target;

    public BillingCountryView$ViewHolder_ViewBinding(BillingCountryView.ViewHolder target, View source) {
        this.target = target;
        target.billingCountry = ViewFinder.findRequiredViewAsType(source, R.id.billingCountry, "field 'billingCountry'", MyTextView.class);
        target.defaultCardLl = ViewFinder.findRequiredViewAsType(source, R.id.defaultCardLl, "field 'defaultCardLl'", LinearLayout.class);
        target.divider = ViewFinder.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    }

    @Override
    public void unbind() {
        BillingCountryView.ViewHolder target = this.target;
        // Unbinding twice throws, because the first call sets target to null before clearing the
        // fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.billingCountry = null;
            target.defaultCardLl = null;
            target.divider = null;
        }
    }
}
