/*
 * Assigns IFEMovieHeader's seven child-view fields from the inflated view by resource id through
 * ViewFinder's required-view lookups, each with a description naming its field. unbind nulls all
 * seven fields and refuses a second call by throwing IllegalStateException.
 */
package com.ba.mobile.ife.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;

import unnamed.ViewFinder;

public class IFEMovieHeader_ViewBinding implements Unbinder {

    private IFEMovieHeader target;

    @UiThread
    public IFEMovieHeader_ViewBinding(IFEMovieHeader target, View source) {
        this.target = target;

        // title is looked up by the library R id rather than by a numeric id, and it must match
        // the @BindView id declared in IFEMovieHeader.
        target.title = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.firstBullet = ViewFinder.findRequiredViewAsType(source, 2131362588, "field 'firstBullet'", TextView.class);
        target.secondBullet = ViewFinder.findRequiredViewAsType(source, 2131363489, "field 'secondBullet'", TextView.class);
        target.year = ViewFinder.findRequiredViewAsType(source, 2131364009, "field 'year'", TextView.class);
        target.genre = ViewFinder.findRequiredViewAsType(source, 2131362730, "field 'genre'", TextView.class);
        target.duration = ViewFinder.findRequiredViewAsType(source, 2131362470, "field 'duration'", TextView.class);
        target.rating = ViewFinder.findRequiredViewAsType(source, 2131362810, "field 'rating'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IFEMovieHeader target = this.target;
        // A null target means unbind has already run, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.firstBullet = null;
        target.secondBullet = null;
        target.year = null;
        target.genre = null;
        target.duration = null;
        target.rating = null;
    }
}
