/*
 * Form field for the contact email address. initViews inflates the layout, picks a heading based
 * on whether the person is booking or paying, and listens to edits. bind attaches the Passenger
 * and callback, wires the info row to the EMAIL modal and fills in the stored email. validate only
 * requires a value, while submit runs the email check and saves the text on the Passenger. It has
 * no visibility check, so it takes part in validation even when hidden.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyTextView;

import java.util.List;

import unnamed.BookingUtils;
import unnamed.FormCallback;
import unnamed.FormFieldView;
import unnamed.FsStrings;
import unnamed.LayoutResources;
import unnamed.Passenger;
import unnamed.R_id;
import unnamed.R_string;
import unnamed.ThrottledClickListener;
import unnamed.Validator;

public class EmailAddressView extends FormFieldView implements TextWatcher {
    public Passenger passenger;
    public MyEditText emailField;
    public FormCallback callback;

    public EmailAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean validate(List<String> errors) {
        Validator.getInstance().addRequiredError(context.getString(R_string.email), emailField, errors);
        return errors.size()==0;
    }

    @Override
    public boolean submit(List<String> errors) {
        Validator.getInstance().validateEmailField(emailField, errors, context.getString(FsStrings.fs_email_address_error));
        // Saves only when the whole shared list is empty, so an error from any earlier field also
        // keeps the email from being stored.
        if(errors.size()==0){
            passenger.setEmail(emailField.getText().toString());
        }
        return errors.size()==0;
    }

    @Override
    public void initViews() {
        View.inflate(getContext(), LayoutResources.nfs_pax_email, this);
        emailField = findViewById(R_id.emailAddress);

        // Heading depends on whether the person is booking or paying
        MyTextView provideEmail = findViewById(R_id.provideEmail);
        int text = BookingUtils.isPersonBooking() ? FsStrings.fs_person_booking_provide_email  : FsStrings.fs_person_paying_provide_email;
        provideEmail.setText(context.getString(text));

        emailField.addTextChangedListener(this);
    }



    public void bind(Passenger passenger, FormCallback callback) {
        this.passenger = passenger;
        // callback is set before setText below, because that call fires afterTextChanged.
        this.callback = callback;
        findViewById(R_id.emailUseRL).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                EmailAddressView.this.callback.openModal(ModalTypeEnum.EMAIL);
            }
        });
        // show the passenger's email address
        if (passenger != null) {
            // Setting the stored email fires afterTextChanged, so the form is notified once during
            // binding.
            emailField.setText(passenger.getEmail());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        callback.notifyChanged(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


}
