/*
 * Binds the payment activity's continue button from the inflated source view when the binding is
 * constructed, and clears it again on unbind; the stored target lets unbind succeed only once.
 */
package com.ba.mobile.activity.book.nfs;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class NFSPaymentActivity_ViewBinding implements Unbinder {
    private NFSPaymentActivity activity;

    public NFSPaymentActivity_ViewBinding(NFSPaymentActivity target, View source) {
        this.activity = target;
        target.continueButton = ViewFinder.findRequiredViewAsType(source, R.id.button_action, "field 'actionBtn'", Button.class);
    }

    @Override
    public void unbind() {
        NFSPaymentActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the stored target before clearing the field makes a second unbind call fail the
        // already-cleared check above.
        this.activity = null;
        target.continueButton = null;
    }
}
