/*
 * Form field that hosts the continue button and reflects the shared error list in its look.
 * validate and submit both switch to the disabled background when the list already holds errors
 * and to the normal background otherwise, and return true only for an empty list. setCallback
 * enables the button and sends clicks to onContinue on the callback.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ba.mobile.ui.MyButton;

import java.util.List;

import unnamed.FormCallback;
import unnamed.FormFieldView;
import unnamed.LayoutResources;
import unnamed.R_drawable;
import unnamed.R_id;
import unnamed.ThrottledClickListener;

/**
 * Handles the continue button.
 */
public class ContinueButtonView extends FormFieldView {
    public FormCallback callback;
    public MyButton continueButton;

    public ContinueButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean validate(List<String> errors) {
        // It adds no errors itself, so its result depends only on fields checked earlier in the
        // same list; for example, one earlier error gives the disabled background and false.
        if(errors.size()>0){
            continueButton.setBackgroundResource(R_drawable.button_action_secondary_disabled);
        }else {
            continueButton.setBackgroundResource(R_drawable.button_action_secondary_normal);
        }

        return errors.size() == 0;
    }

    @Override
    public boolean submit(List<String> errors) {
        if(errors.size()>0){
            continueButton.setBackgroundResource(R_drawable.button_action_secondary_disabled);
        }else {
            continueButton.setBackgroundResource(R_drawable.button_action_secondary_normal);
        }
        return errors.size() == 0;
    }

    @Override
    public void initViews() {
        View.inflate(getContext(), LayoutResources.nfs_continue_button, this);
        continueButton = findViewById(R_id.fsContinue);
    }

    public void setCallback(FormCallback callback) {
        this.callback = callback;
        // The button is enabled only here; the background swaps in validate and submit never
        // change the enabled state.
        this.continueButton.setEnabled(true);
        this.continueButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                callback.onContinue();
            }
        });
    }
}
