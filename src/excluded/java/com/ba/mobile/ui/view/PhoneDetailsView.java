/*
 * Collects a contact phone number as a dialing code plus a local number and writes it into a
 * ContactDetails on submit. initView inflates the layout and registers the view as the number
 * field's TextWatcher. bind then supplies the ContactDetails and PaymentFormListener, prefills the
 * number and dialing code, and wires the taps on the phone-use row and the dialing code. Every
 * edit of the number reports onFormChanged(true) to the listener, so bind has to run before the
 * user can type. validate passes the field to a required-field check, while submit runs the
 * phone-number check and, on success, saves the country code, prefix and number.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyTextView;

import java.util.List;

import unnamed.ErrorLogger;
import unnamed.DialingCodes;
import unnamed.FormSectionView;
import unnamed.PaymentFormListener;
import unnamed.ViewClickListener;
import unnamed.R_string;
import unnamed.BookingFlow;
import unnamed.DialingCode;
import unnamed.R_id;
import unnamed.DialingCodeAdapter;
import unnamed.DialogHelper;
import unnamed.ContactDetails;
import unnamed.StringResources;
import unnamed.LayoutResources;
import unnamed.FormValidator;

public class PhoneDetailsView extends FormSectionView implements TextWatcher {

    public MyEditText phoneNumberField;
    public MyTextView dialingCodeView;
    public MyTextView provideContactView;
    /**
     * Its code and prefix are saved on submit. bind sets it and falls back to the GB entry, and
     * the picker replaces it. It is not reset between bind calls, so an earlier choice survives a
     * rebind whose contact has no country code.
     */
    public DialingCode selectedCountry;
    public ContactDetails contactDetails;
    public PaymentFormListener listener;

    public PhoneDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean validate(List<String> errors) {
        FormValidator.getInstance().validateRequired(getContext().getString(R_string.mobileNumber), phoneNumberField, errors);
        // The result depends on the whole list, so errors already added by other sections also
        // make this return false.
        return errors.size() == 0;
    }

    @Override
    public boolean submit(List<String> errors) {
        FormValidator.getInstance().validatePhoneNumber(phoneNumberField, errors, context.getString(StringResources.fs_phone_number_error));
        if (errors.size() == 0) {
            // The number is stored only when the list is empty after the check. selectedCountry
            // must already be set by bind, or the getCountryCode call throws NullPointerException.
            contactDetails.setPhoneNumber(selectedCountry.getCountryCode(), selectedCountry.getPrefix(), phoneNumberField.getText().toString());
        }
        return errors.size() == 0;
    }

    @Override
    public void initView() {
        View v = inflate(getContext(), LayoutResources.nfs_pax_phone, this);
        phoneNumberField = v.findViewById(R_id.phoneNumber);
        dialingCodeView = v.findViewById(R_id.dialingCode);
        provideContactView = v.findViewById(R_id.provideContactNumber);

        // BookingFlow.isPersonBooking() picks the prompt: the person-booking string when it is
        // true, the person-paying string otherwise.
        int optionId = StringResources.fs_person_booking_provide_contact_number;
        if (!BookingFlow.isPersonBooking()) {
            optionId = StringResources.fs_person_paying_provide_contact_number;
        }
        provideContactView.setText(context.getString(optionId));
        // Registering the watcher here means the setText calls later in bind also fire
        // afterTextChanged.
        phoneNumberField.addTextChangedListener(this);
    }

    public void bind(ContactDetails contactDetails, PaymentFormListener listener) {
        this.contactDetails = contactDetails;
        // The listener is stored before the prefill below, because setText on the number field
        // runs afterTextChanged, which calls listener.onFormChanged.
        this.listener = listener;
        View phoneUseRL = findViewById(R_id.phoneUseRL);
        phoneUseRL.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                PhoneDetailsView.this.listener.showModal(ModalTypeEnum.TELEPHONE);
            }
        });
        // Each step of the prefill is skipped when its value is null. If selectedCountry is still
        // null afterwards, the GB entry is used: for example, a saved phone with no country code
        // gets its number but the GB dialing code.
        if (contactDetails != null) {
            if (contactDetails.getPhone() != null) {
                phoneNumberField.setText(contactDetails.getPhone().getNumber());
                if (contactDetails.getPhone().getCountryCode() != null) {
                    selectedCountry = DialingCodes.findByCountryCode(contactDetails.getPhone().getCountryCode());
                }
            }
        }
        if (selectedCountry == null) {
            selectedCountry = DialingCodes.findByCountryCode("GB");
        }
        dialingCodeView.setText(selectedCountry.getLabel());
        dialingCodeView.setOnClickListener(v -> PhoneDetailsView.this.onCountryClick(v));
    }

    private void onCountryClick(View v) {
        showCountryPicker();
    }

    public final void showCountryPicker() {
        // The adapter receives the current selection along with the full list.
        DialingCodeAdapter countryPickerAdapter = new DialingCodeAdapter(context, DialingCodes.getAll(), selectedCountry);
        AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> PhoneDetailsView.this.onCountrySelected(parent, view, position, id);
        DialogHelper.showListDialog(context, countryPickerAdapter, onItemClickListener, 2, 0);
    }

    private void onCountrySelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position indexes DialingCodes.getAll() again, so that call must return the same
            // list, in the same order, that the adapter showed.
            selectedCountry = (DialingCode) DialingCodes.getAll().get(position);
            dialingCodeView.setText(selectedCountry.getLabel());
        } catch (Exception e) {
            // The exception is logged and swallowed. If it is thrown before the assignment, the
            // previous country stays selected.
            ErrorLogger.log(e);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        /* Required override - Not used */

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        /* Required override - Not used */

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Fires after every edit, including the prefill in bind, and always passes true.
        listener.onFormChanged(true);
    }
}
