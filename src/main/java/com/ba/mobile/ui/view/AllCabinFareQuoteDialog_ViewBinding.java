/*
 * Implements ButterKnife's Unbinder for AllCabinFareQuoteDialog. The constructor looks up each
 * required view in the source, assigns it to the dialog's package-visible fields, and wires both
 * buttons to the dialog's single click handler. unbind undoes all of this.
 */
package com.ba.mobile.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class AllCabinFareQuoteDialog_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run, and that is how a repeated unbind is detected.
     */
    private AllCabinFareQuoteDialog target;
    /**
     * Kept only so unbind can detach the click listener set on this view.
     */
    private View reselectView;
    private View continueView;

    public AllCabinFareQuoteDialog_ViewBinding(final AllCabinFareQuoteDialog target, View source) {
        this.target = target;
        target.bulletList1 = ViewFinder.findRequiredViewAsType(source, R.id.bullet_list1, "field 'bulletList1'", MyTextView.class);
        target.bulletList2 = ViewFinder.findRequiredViewAsType(source, R.id.bullet_list2, "field 'bulletList2'", MyTextView.class);
        target.productName = ViewFinder.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", MyTextView.class);
        target.cabinFare = ViewFinder.findRequiredViewAsType(source, R.id.cabin_fare, "field 'cabinFare'", MyTextView.class);
        target.alertHeader = ViewFinder.findRequiredViewAsType(source, R.id.item_alert_view_header, "field 'alertHeader'", MyTextView.class);
        // The back button is found once as a plain View, cast to MyButton for the field, and that
        // same instance receives the listener.
        View view = ViewFinder.findRequiredView(source, R.id.back_button, "field 'reselectButton' and method 'setViewOnClickEvent'");
        target.reselectButton = ViewFinder.castView(view, R.id.back_button, "field 'reselectButton'", MyButton.class);
        reselectView = view;
        // Both listeners call setViewOnClickEvent, which tells the buttons apart by view id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.setViewOnClickEvent(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'setViewOnClickEvent'");
        target.continueButton = ViewFinder.castView(view, R.id.continue_button, "field 'continueButton'", MyButton.class);
        continueView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.setViewOnClickEvent(v);
            }
        });
        target.attributeLayout = ViewFinder.findRequiredViewAsType(source, R.id.attribute_content_layout, "field 'attributeLayout'", LinearLayout.class);
        target.brandAttributeContainer = ViewFinder.findRequiredViewAsType(source, R.id.brand_attributes_container, "field 'brandAttributeContainer'", FrameLayout.class);
        target.fareQuoteLayout = ViewFinder.findRequiredViewAsType(source, R.id.fare_quote_layout, "field 'fareQuoteLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AllCabinFareQuoteDialog target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.bulletList1 = null;
            target.bulletList2 = null;
            target.productName = null;
            target.cabinFare = null;
            target.alertHeader = null;
            target.reselectButton = null;
            target.continueButton = null;
            target.attributeLayout = null;
            target.brandAttributeContainer = null;
            target.fareQuoteLayout = null;
            reselectView.setOnClickListener(null);
            reselectView = null;
            continueView.setOnClickListener(null);
            continueView = null;
        }
    }
}
