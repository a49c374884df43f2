/*
 * Fills the dialog's title and message text fields from the inflated layout, and nulls both fields
 * on unbind. A second unbind throws because the target reference is cleared on the first.
 */
package com.ba.mobile.digitalbagtag.manage.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;

import com.apiguard3.R;
import com.ba.mobile.ui.MyTextView;

import unnamed.ViewFinder;

@SuppressWarnings("all")
public class MaterialDesignDialog_ViewBinding implements Unbinder {
    private MaterialDesignDialog target;

    public MaterialDesignDialog_ViewBinding(MaterialDesignDialog target, View source) {
        this.target = target;

        target.alertTitle = ViewFinder.findRequiredViewAsType(source, R.id.alertTitle, "field 'alertTitle'", MyTextView.class);
        target.message = ViewFinder.findRequiredViewAsType(source, R.id.message, "field 'message'", MyTextView.class);
    }

    @Override
    public void unbind() {
        MaterialDesignDialog target = this.target;
        // Null here means the bindings were cleared by an earlier unbind.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.alertTitle = null;
            target.message = null;
        }
    }
}
