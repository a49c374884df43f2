/*
 * Binds the card-detail and billing-address child views of a PaymentDetailView row holder by
 * resource id, and clears them again. The constructor looks each view up as a required view of the
 * given type, and unbind drops the holder reference before nulling the fields.
 */
package com.ba.mobile.ui.view;

import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class PaymentDetailView$ViewHolder_ViewBinding implements Unbinder {
    private PaymentDetailView.ViewHolder holder;

    public PaymentDetailView$ViewHolder_ViewBinding(PaymentDetailView.ViewHolder target, View source) {
        this.holder = target;
        target.paymentCardDetail = ViewFinder.findRequiredViewAsType(source, R.id.payment_card_detail, "field 'paymentCardDetail'", PaymentCardDetailsCustomView.class);
        target.paymentAddressDetail = ViewFinder.findRequiredViewAsType(source, R.id.payment_address_detail, "field 'paymentAddressDetail'", FullPaymentBillingAddressCustom.class);
    }

    @Override
    public void unbind() {
        PaymentDetailView.ViewHolder target = this.holder;
        // A null holder means unbind has already run, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        target.paymentCardDetail = null;
        target.paymentAddressDetail = null;
    }
}
