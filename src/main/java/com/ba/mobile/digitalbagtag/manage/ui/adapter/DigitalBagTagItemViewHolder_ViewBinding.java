/*
 * Connects a DigitalBagTagItemViewHolder to its row layout. It finds the GUID text view and the
 * minus icon in the source view and assigns them to the holder's fields. It then gives the minus
 * icon a click listener that calls onMinusClick. unbind reverses this once; a second call throws
 * because target is already null.
 */
package com.ba.mobile.digitalbagtag.manage.ui.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

@SuppressWarnings({"unchecked", "AnonymousHasLambdaAlternative"})
public class DigitalBagTagItemViewHolder_ViewBinding implements Unbinder {
    private DigitalBagTagItemViewHolder target;

    // Kept so unbind can detach the click listener from the same view it was attached to.
    private View view;

    public DigitalBagTagItemViewHolder_ViewBinding(DigitalBagTagItemViewHolder target, View source) {
        this.target = target;

        View view;
        target.itemDeviceGuid = ViewFinder.findRequiredViewAsType(source, 2131362852, "field 'itemDeviceGuid'", MyTextView.class);
        // The minus icon is both a bound field and the click source, so it is found once and then
        // cast, not looked up twice.
        view = ViewFinder.findRequiredView(source, 2131362854, "field 'itemMinus' and method 'onMinusClick'");
        target.itemMinus = ViewFinder.castView(view, 2131362854, "field 'itemMinus'", MyImageView.class);
        this.view = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onMinusClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DigitalBagTagItemViewHolder target = this.target;
        // A null target means unbind already ran.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.itemDeviceGuid = null;
            target.itemMinus = null;

            this.view.setOnClickListener(null);
            this.view = null;
        }
    }
}
