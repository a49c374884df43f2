/*
 * Connects three required views of the logged-out layout to LoggedOutFragment's click methods and
 * disconnects them on unbind. The constructor looks up each id, keeps the view and installs a
 * listener that calls signInClick, findBookingClick or findFlightClick. unbind nulls target first,
 * so a second call throws. It then removes each listener so the buttons no longer reach the
 * fragment, and drops the view references.
 */
package com.ba.mobile.activity.launch.landingstrip;

import android.view.View;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public final class LoggedOutFragment_ViewBinding implements Unbinder {
    private View findBookingButton;
    private View findFlightButton;
    private LoggedOutFragment target;
    private View signInButton;

    /**
     * Each of the three listener classes holds the fragment and forwards doClick to one handler.
     */
    class SignInClickListener extends ClickListener {
        final LoggedOutFragment fragment;

        SignInClickListener(LoggedOutFragment loggedOutFragment) {
            this.fragment = loggedOutFragment;
        }

        @Override
        public void doClick(View view) {
            this.fragment.signInClick();
        }
    }

    class FindBookingClickListener extends ClickListener {
        final LoggedOutFragment fragment;

        FindBookingClickListener(LoggedOutFragment loggedOutFragment) {
            this.fragment = loggedOutFragment;
        }

        @Override
        public void doClick(View view) {
            this.fragment.findBookingClick();
        }
    }

    class FindFlightClickListener extends ClickListener {
        final LoggedOutFragment fragment;

        FindFlightClickListener(LoggedOutFragment loggedOutFragment) {
            this.fragment = loggedOutFragment;
        }

        @Override
        public void doClick(View view) {
            this.fragment.findFlightClick();
        }
    }

    public LoggedOutFragment_ViewBinding(LoggedOutFragment loggedOutFragment, View view) {
        this.target = loggedOutFragment;
        // One local variable is reused for the three lookups; each view is stored in its own field
        // first so that unbind can reach it.
        View button = ViewFinder.findRequiredView(view, 2131362891, "method 'signInClick'");
        this.signInButton = button;
        button.setOnClickListener(new SignInClickListener(loggedOutFragment));
        button = ViewFinder.findRequiredView(view, 2131362888, "method 'findBookingClick'");
        this.findBookingButton = button;
        button.setOnClickListener(new FindBookingClickListener(loggedOutFragment));
        button = ViewFinder.findRequiredView(view, 2131362889, "method 'findFlightClick'");
        this.findFlightButton = button;
        button.setOnClickListener(new FindFlightClickListener(loggedOutFragment));
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Listeners are removed before the fields are nulled; the reverse order would lose the
        // views.
        this.signInButton.setOnClickListener(null);
        this.signInButton = null;
        this.findBookingButton.setOnClickListener(null);
        this.findBookingButton = null;
        this.findFlightButton.setOnClickListener(null);
        this.findFlightButton = null;
    }
}
