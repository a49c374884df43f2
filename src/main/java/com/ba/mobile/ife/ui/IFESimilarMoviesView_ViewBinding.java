/*
 * Assigns IFESimilarMoviesView's three child-view fields from the inflated view by resource id
 * through ViewFinder's required-view lookups. unbind clears the three fields and throws
 * IllegalStateException if it runs a second time.
 */
package com.ba.mobile.ife.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class IFESimilarMoviesView_ViewBinding implements Unbinder {

    private IFESimilarMoviesView target;

    @UiThread
    public IFESimilarMoviesView_ViewBinding(IFESimilarMoviesView target, View source) {
        this.target = target;

        target.categoryName = ViewFinder.findRequiredViewAsType(source, 2131362800, "field 'categoryName'", TextView.class);
        target.pagedMoviesRecyclerView = ViewFinder.findRequiredViewAsType(source, 2131362799, "field 'pagedMoviesRecyclerView'", RecyclerView.class);
        target.viewAllMoviesButton = ViewFinder.findRequiredViewAsType(source, 2131362804, "field 'viewAllMoviesButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IFESimilarMoviesView target = this.target;
        // Because the target is nulled first, a repeat call fails this check instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryName = null;
        target.pagedMoviesRecyclerView = null;
        target.viewAllMoviesButton = null;
    }
}
