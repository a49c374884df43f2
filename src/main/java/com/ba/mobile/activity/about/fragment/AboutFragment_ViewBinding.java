/*
 * Binds the about screen's two version labels and What's New button into the fragment and attaches
 * click listeners to the What's New and policy views, which call openWhatsNew and openPolicy. The
 * two clickable views are held in this binder so unbind can detach their listeners after clearing
 * the fragment's fields.
 */
package com.ba.mobile.activity.about.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;
    private View policyView;
    private View whatsNewView;

    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        View view;
        target.appVersion = ViewFinder.findRequiredViewAsType(source, R.id.appVersion, "field 'appVersion'", MyTextView.class);
        target.dbVersion = ViewFinder.findRequiredViewAsType(source, R.id.dbVersion, "field 'dbVersion'", MyTextView.class);
        view = ViewFinder.findRequiredView(source, R.id.whatsNew, "field 'whatsNew' and method 'onWhatsNewClicked'");
        target.whatsNew = ViewFinder.castView(view, R.id.whatsNew, "field 'whatsNew'", MyButton.class);
        whatsNewView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.openWhatsNew();
            }
        });
        // The policy view is not assigned to any fragment field; policyView is its only stored
        // reference, used in unbind to remove the listener.
        view = ViewFinder.findRequiredView(source, R.id.policy, "method 'onPolicyClicked'");
        policyView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.openPolicy();
            }
        });
    }

    @Override
    public void unbind() {
        AboutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appVersion = null;
        target.dbVersion = null;
        target.whatsNew = null;

        // Listener removal runs after the fields are cleared and uses the binder's own references,
        // which the constructor always sets.
        whatsNewView.setOnClickListener(null);
        whatsNewView = null;
        policyView.setOnClickListener(null);
        policyView = null;
    }
}
