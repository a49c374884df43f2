/*
 * Binds NativeCheckinSummaryActivity's list and continue button by id and routes clicks on the
 * button to onClickContinueCheckin. unbind clears the fields and detaches the listener, and it may
 * run only once.
 */
package com.ba.mobile.nativecheckin.ui.summary;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class NativeCheckinSummaryActivity_ViewBinding implements Unbinder {
    private NativeCheckinSummaryActivity target;

    private View continueCheckinView;

    public NativeCheckinSummaryActivity_ViewBinding(final NativeCheckinSummaryActivity target, View source) {
        this.target = target;

        target.summaryList = ViewFinder.findRequiredViewAsType(source, R.id.native_checkin_summary_list, "field 'summaryList'", RecyclerView.class);
        View view;
        // One lookup serves both the button field and its click handler, so the same view is cast
        // and given the listener.
        view = ViewFinder.findRequiredView(source, R.id.native_checkin_continue, "field 'continueCheckin' and method 'onClickContinueCheckin'");
        target.continueCheckin = ViewFinder.castView(view, R.id.native_checkin_continue, "field 'continueCheckin'", Button.class);
        // Kept so that unbind can detach the click listener from this view.
        continueCheckinView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContinueCheckin();
            }
        });
    }

    @Override
    public void unbind() {
        NativeCheckinSummaryActivity target = this.target;
        // A second unbind call throws, because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.summaryList = null;
        target.continueCheckin = null;

        continueCheckinView.setOnClickListener(null);
        continueCheckinView = null;
    }
}
