/*
 * Binds NativeCheckinRestrictedItemsDialog's views by id onto its fields and routes clicks on the
 * link view to onClickRestrictedLink. The constructor calls the base binding first and then fills
 * this dialog's own fields. unbind clears them in reverse and then defers to the base class, and
 * it may run only once.
 */
package com.ba.mobile.nativecheckin.ui.restricted;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.ba.mobile.R;
import com.ba.mobile.ui.dlcomponents.DlCloseableFullScreenDialog_ViewBinding;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class NativeCheckinRestrictedItemsDialog_ViewBinding extends DlCloseableFullScreenDialog_ViewBinding {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private NativeCheckinRestrictedItemsDialog target;

    private View restrictedLinkView;

    public NativeCheckinRestrictedItemsDialog_ViewBinding(final NativeCheckinRestrictedItemsDialog target, View source) {
        super(target, source);

        this.target = target;

        target.scrollView = ViewFinder.findRequiredViewAsType(source, R.id.restricted_items_layout_scroll_view, "field 'scrollView'", ScrollView.class);
        target.restrictedArticlesList = ViewFinder.findRequiredViewAsType(source, R.id.restricted_articles_list, "field 'restrictedArticlesList'", RecyclerView.class);
        target.btnComplete = ViewFinder.findRequiredViewAsType(source, R.id.checkin_complete, "field 'btnComplete'", Button.class);
        // Kept only so that unbind can remove the listener attached here.
        restrictedLinkView = ViewFinder.findRequiredView(source, R.id.dialog_native_checkin_restricted_items_layout_link, "method 'onClickRestrictedLink'");
        restrictedLinkView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRestrictedLink();
            }
        });
    }

    @Override
    public void unbind() {
        NativeCheckinRestrictedItemsDialog target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.restrictedArticlesList = null;
        target.btnComplete = null;

        restrictedLinkView.setOnClickListener(null);
        restrictedLinkView = null;

        // Runs after this class's fields are cleared, so the base class releases its own views
        // last.
        super.unbind();
    }
}
