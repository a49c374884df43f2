/*
 * Connects a HeadingViewHolder to its row view by looking up the heading TextView, and later drops
 * that reference so the holder no longer points at the view.
 */
package com.ba.mobile.ui.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class HeadingViewHolder_ViewBinding implements Unbinder 
{
    private HeadingViewHolder target;

    public HeadingViewHolder_ViewBinding(HeadingViewHolder target, View source) {
        this.target = target;

        target.heading = ViewFinder.findRequiredView(source, 2131362857, "field 'heading'", TextView.class);
    }

    @Override
    public void unbind() {
        HeadingViewHolder target = this.target;
        // unbind may run only once per binding; a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field is what makes the check above reject any later call.
        this.target = null;

        target.heading = null;
    }
}
