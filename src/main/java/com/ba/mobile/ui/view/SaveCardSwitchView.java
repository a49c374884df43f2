/*
 * A switch row that mirrors its checked state into a PaymentCardDetails save-card flag.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCardDetails;

import unnamed.SwitchRowView;
import unnamed.StringResources;

public class SaveCardSwitchView extends SwitchRowView {

    public PaymentCardDetails cardDetails;

    /**
     * Writes the switch's current state at once, so the flag matches the screen before any toggle.
     * The change listener is attached only here, so toggles before bind are not recorded.
     */
    public void bind(PaymentCardDetails cardDetails) {
        this.cardDetails = cardDetails;
        cardDetails.setSaveCard(switchButton.isChecked());
        switchButton.setText(context.getString(StringResources.fs_save_card));
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(buttonView, isChecked));
    }

    public SaveCardSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        cardDetails.setSaveCard(switchButton.isChecked());
    }

}
