/*
 * Looks up the title TextView in a restricted-article row and stores it on the view holder. unbind
 * clears it again and may run only once.
 */
package com.ba.mobile.nativecheckin.ui.restricted;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewFinder;

public class RestrictedArticleViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private RestrictedArticleViewHolder target;

    public RestrictedArticleViewHolder_ViewBinding(final RestrictedArticleViewHolder target, View view) {
        this.target = target;

        target.articleLayout = ViewFinder.findRequiredViewAsType(view, R.id.view_holder_restricted_layout_title, "field 'articleLayout'", TextView.class);
    }

    @Override
    public void unbind() {
        RestrictedArticleViewHolder target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.articleLayout = null;
    }
}
