/*
 * Binds the flight details TextView of a LoggedInFragment to its inflated view on construction,
 * and sets it back to null on unbind.
 */
package com.ba.mobile.activity.launch.landingstrip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public final class LoggedInFragment_ViewBinding implements Unbinder {
    private LoggedInFragment target;

    public LoggedInFragment_ViewBinding(LoggedInFragment loggedInFragment, View view) {
        this.target = loggedInFragment;
        loggedInFragment.flightDetailsView = ViewFinder.findRequiredViewAsType(view, 2131362890, "field 'flightDetailsView'", TextView.class);
    }

    @Override
    public void unbind() {
        LoggedInFragment loggedInFragment = this.target;
        if (loggedInFragment == null) {
            // Target is nulled before the field, so a second unbind always ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        loggedInFragment.flightDetailsView = null;
    }
}
