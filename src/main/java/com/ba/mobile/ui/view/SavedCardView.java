/*
 * A card view whose check box decides whether the attached payment card details are marked to be
 * saved.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCardDetails;

import unnamed.CheckableCardView;
import unnamed.ResourceStrings;

public class SavedCardView extends CheckableCardView {
    private PaymentCardDetails paymentCardDetails;

    public SavedCardView(Context context) {
        super(context);
    }

    public SavedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies the current box state into the details at once, then keeps them in step on each
     * toggle. The listener reads the field, so a later call sends updates to the new details. A
     * null argument is stored and then throws at setSaveCard.
     */
    public void setPaymentCardDetails(PaymentCardDetails cardDetails) {
        this.paymentCardDetails = cardDetails;
        cardDetails.setSaveCard(checkBox.isChecked());
        checkBox.setText(ResourceStrings.getString(R.string.fs_save_card));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                paymentCardDetails.setSaveCard(checkBox.isChecked());
            }
        });
    }
}
