/*
 * Binds IFEPlayTrailerActivity's videoView field to the VideoView in its layout by resource id;
 * unbind clears that field once and throws IllegalStateException if called again.
 */
package com.ba.mobile.ife.ui;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class IFEPlayTrailerActivity_ViewBinding implements Unbinder {

    private IFEPlayTrailerActivity target;

    @UiThread
    public IFEPlayTrailerActivity_ViewBinding(IFEPlayTrailerActivity target, View source) {
        this.target = target;

        target.videoView = ViewFinder.findRequiredViewAsType(source, 2131363270, "field 'videoView'", VideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IFEPlayTrailerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field, so any later call hits the check above.
        this.target = null;

        target.videoView = null;
    }
}
