/*
 * Connects ProduceDBTIneligibleActivity to its layout. It assigns the reason list field and
 * attaches a click listener to two separate views, both calling onCloseDialogClick. Each view is
 * kept in its own field so unbind can detach both listeners. unbind clears the list field and the
 * listeners only once; a second call throws.
 */
package com.ba.mobile.digitalbagtag.produce.ui.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

@SuppressWarnings({"unchecked", "AnonymousHasLambdaAlternative"})
public class ProduceDBTIneligibleActivity_ViewBinding implements Unbinder {
    private ProduceDBTIneligibleActivity target;

    private View view;
    // The second close view needs its own field, because this.view already holds the first one.
    private View view2;

    public ProduceDBTIneligibleActivity_ViewBinding(ProduceDBTIneligibleActivity target, View source) {
        this.target = target;

        View view;
        target.reasonList = ViewFinder.findRequiredViewAsType(source, 2131363346, "field 'reasonList'", RecyclerView.class);
        view = ViewFinder.findRequiredView(source, 2131362247, "method 'onCloseDialogClick'");
        this.view = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseDialogClick(v);
            }
        });
        // The local variable is reused for the second view, so it must be stored in view2 before
        // the next lookup would replace it.
        view = ViewFinder.findRequiredView(source, 2131361831, "method 'onCloseDialogClick'");
        this.view2 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseDialogClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProduceDBTIneligibleActivity target = this.target;
        // Null means the bindings were already cleared by an earlier unbind.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.reasonList = null;

            this.view.setOnClickListener(null);
            this.view = null;

            this.view2.setOnClickListener(null);
            this.view2 = null;
        }
    }
}
