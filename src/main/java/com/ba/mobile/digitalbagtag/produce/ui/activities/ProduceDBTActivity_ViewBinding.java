/*
 * Connects ProduceDBTActivity to its layout. It assigns the parent layout, barcode image, header
 * text and progress panel fields from the source view. It also attaches the send button's click to
 * onSendBagTagDataClick. The button is not a field of the activity, so only this binding keeps a
 * reference to it. unbind nulls the fields and detaches the listener; a second call throws.
 */
package com.ba.mobile.digitalbagtag.produce.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

@SuppressWarnings({"unchecked", "AnonymousHasLambdaAlternative"})
public class ProduceDBTActivity_ViewBinding implements Unbinder {
    private ProduceDBTActivity target;

    private View view;

    public ProduceDBTActivity_ViewBinding(ProduceDBTActivity target, View source) {
        this.target = target;

        View view;
        target.parentLayout = ViewFinder.findRequiredViewAsType(source, 2131363187, "field 'parentLayout'", ConstraintLayout.class);
        target.produceBarcode = ViewFinder.findRequiredViewAsType(source, 2131363299, "field 'produceBarcode'", MyImageView.class);
        target.produceHeaderMessage = ViewFinder.findRequiredViewAsType(source, 2131363302, "field 'produceHeaderMessage'", MyTextView.class);
        target.produceReceiptProgressPanel = ViewFinder.findRequiredViewAsType(source, 2131363304, "field 'produceReceiptProgressPanel'", RelativeLayout.class);
        // The send button is found only to attach the click handler. It is kept in this.view so
        // unbind can remove the listener.
        view = ViewFinder.findRequiredView(source, 2131363523, "method 'onSendBagTagDataClick'");
        this.view = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendBagTagDataClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProduceDBTActivity target = this.target;
        // Null means unbind already ran once.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.parentLayout = null;
            target.produceBarcode = null;
            target.produceHeaderMessage = null;
            target.produceReceiptProgressPanel = null;

            // Detaching the listener releases the anonymous ClickListener, which holds the target
            // activity.
            this.view.setOnClickListener(null);
            this.view = null;
        }
    }
}
