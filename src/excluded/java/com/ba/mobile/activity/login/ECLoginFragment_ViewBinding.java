/*
 * Wires the login fragment's views to its fields and click methods, and undoes that wiring on
 * unbind. The constructor looks up each view by id in the given root view and stores it on the
 * fragment. For the four clickable views it also keeps its own reference and attaches a listener
 * that forwards each click to a fragment method. unbind() may be called only once after
 * construction: it clears the fragment's view fields, then uses the kept references to detach the
 * listeners.
 */
package com.ba.mobile.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DLVoucherBanner;
import com.ba.mobile.ui.dlcomponents.DlInputField;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class ECLoginFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind(); null here marks the bindings as
     * already released.
     */
    private ECLoginFragment fragment;
    /**
     * Kept apart from fragment.login so that unbind() can still detach the listener after the
     * fragment field has been nulled.
     */
    private View loginView;
    private View loggedInPrefView;
    private View forgottenPasswordView;
    private View registerView;

    public ECLoginFragment_ViewBinding(ECLoginFragment fragment, View source) {
        this.fragment = fragment;
        // The description string names both the field and the click method that depend on this id,
        // and is passed to the lookup together with the id.
        View view = ViewFinder.findRequiredView(source, R.id.ec_login, "field 'login' and method 'loginClick'");
        fragment.login = ViewFinder.castView(view, R.id.ec_login, "field 'login'", Button.class);
        this.loginView = view;
        // A click on the login button calls loginClick() on the fragment; the clicked view passed
        // in is not used.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                fragment.loginClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ec_stay_logged_in, "field 'loggedInPref' and method 'loginPrefClick'");
        fragment.loggedInPref = ViewFinder.castView(view, R.id.ec_stay_logged_in, "field 'loggedInPref'", TextView.class);
        this.loggedInPrefView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                fragment.loginPrefClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ec_forgotten_password, "field 'forgottenPassword' and method 'forgottenPasswordClick'");
        fragment.forgottenPassword = ViewFinder.castView(view, R.id.ec_forgotten_password, "field 'forgottenPassword'", TextView.class);
        this.forgottenPasswordView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                fragment.forgottenPasswordClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ec_register, "field 'register' and method 'registerClick'");
        fragment.register = ViewFinder.castView(view, R.id.ec_register, "field 'register'", Button.class);
        this.registerView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                fragment.registerClick();
            }
        });
        // These three views take no clicks, so each is looked up and cast in one step and no
        // reference is kept for unbind().
        fragment.dlVoucherBanner = ViewFinder.findRequiredViewAsType(source, R.id.ec_msg, "field 'dlVoucherBanner'", DLVoucherBanner.class);
        fragment.username = ViewFinder.findRequiredViewAsType(source, R.id.ec_username, "field 'username'", DlInputField.class);
        fragment.password = ViewFinder.findRequiredViewAsType(source, R.id.ec_password, "field 'password'", DlInputField.class);
    }

    @Override
    public void unbind() {
        ECLoginFragment fragment = this.fragment;
        // A second unbind() finds fragment already null and throws, because the first call clears
        // it before anything else.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.login = null;
            fragment.loggedInPref = null;
            fragment.forgottenPassword = null;
            fragment.register = null;
            fragment.dlVoucherBanner = null;
            fragment.username = null;
            fragment.password = null;
            // Detaches through the kept view reference, since fragment.login was nulled a few
            // lines above.
            this.loginView.setOnClickListener(null);
            this.loginView = null;
            this.loggedInPrefView.setOnClickListener(null);
            this.loggedInPrefView = null;
            this.forgottenPasswordView.setOnClickListener(null);
            this.forgottenPasswordView = null;
            this.registerView.setOnClickListener(null);
            this.registerView = null;
        }
    }
}
