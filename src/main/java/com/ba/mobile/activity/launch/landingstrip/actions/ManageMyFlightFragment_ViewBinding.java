/*
 * Connects ManageMyFlightFragment to its inflated view. The constructor assigns the description
 * and action fields and routes clicks on the action view to launchFlightHub, and unbind reverses
 * all of it.
 */
package com.ba.mobile.activity.launch.landingstrip.actions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public final class ManageMyFlightFragment_ViewBinding implements Unbinder {
    private ManageMyFlightFragment target;
    /**
     * The action view is kept separately so unbind can remove its listener after the target's
     * field has been cleared.
     */
    private View actionView;

    public ManageMyFlightFragment_ViewBinding(final ManageMyFlightFragment target, View source) {
        this.target = target;

        target.description = ViewFinder.findRequiredView(source, R.id.landing_cta_description, "field 'description'", TextView.class);
        View view = ViewFinder.findRequiredView(source, R.id.landing_cta_action, "field 'action' and method 'launchFlightHub'");

        target.action = ViewFinder.findRequiredViewAsType(view, R.id.landing_cta_action, "field 'action'", TextView.class);
        this.actionView = view;

        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.launchFlightHub();
            }
        });
    }

    @Override
    public void unbind() {
        ManageMyFlightFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.description = null;
        target.action = null;

        // Removing the listener stops later taps from reaching a fragment whose fields have just
        // been cleared.
        this.actionView.setOnClickListener(null);
        this.actionView = null;
    }
}
