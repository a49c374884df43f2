/*
 * Form field for a passenger's date of birth, which is picked from a spinner date dialog rather
 * than typed. Picking a date stores an API-format date on the Passenger and shows a display-format
 * label. submit parses that label back, checks it against the age range for the passenger type
 * and, if it is valid, stores the display date and saves the passenger through PassengerManager.
 * Text changes call notifyChanged on the callback that bind supplies.
 */
package com.ba.mobile.ui.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.ui.MyTextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.DateFormats;
import unnamed.ErrorLogger;
import unnamed.FormCallback;
import unnamed.FormFieldView;
import unnamed.FsStrings;
import unnamed.LayoutResources;
import unnamed.Passenger;
import unnamed.PassengerManager;
import unnamed.R_id;
import unnamed.SpinnerDatePickerDialog;
import unnamed.TextUtils2;
import unnamed.Validator;

public class DOBView extends FormFieldView implements TextWatcher {
    public Passenger passenger;
    public PassengerTypeLegacy passengerType;
    public FormCallback callback;
    public MyTextView dateOfBirthText;
    public RelativeLayout dateOfBirthContainer;

    public DOBView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean validate(List<String> errors) {
        if (getVisibility() == View.VISIBLE) {
            Validator.getInstance().addRequiredError(getContext().getString(FsStrings.fs_dob), dateOfBirthText, errors);
            return errors.size()==0;
        }
        return true;
    }

    @Override
    public boolean submit(List<String> errors) {
        // Returns true when hidden. When visible with text and a passenger, it returns the
        // validator's answer. It returns false for empty text, a null passenger, or when parsing
        // or any later step throws.
        try {
            if (getVisibility() == View.VISIBLE) {
                Calendar calendar = Calendar.getInstance();
                if (passenger != null && !TextUtils2.isEmpty(dateOfBirthText.getText().toString())) {
                    // Parses with the same display format that onDateSet uses to write the label;
                    // text that doesn't match makes parse throw, which ends in false.
                    calendar.setTime(DateFormats.getDisplayDateFormat().parse(dateOfBirthText.getText().toString()));
                    // The range check uses passengerType, so bind must have set it before submit
                    // runs.
                    boolean inRange = PassengerManager.getInstance().isDateValidForType(passengerType, calendar.getTime());
                    boolean valid = Validator.getInstance().validateDateOfBirth(dateOfBirthText, errors, inRange, passengerType.getFullPaxDesc());
                    if (valid) {
                        passenger.setDisplayDateOfBirth(dateOfBirthText.getText().toString());
                        PassengerManager.getInstance().savePassenger(passenger, passengerType);
                    }
                    return valid;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return false;
    }

    @Override
    public void initViews() {
        View.inflate(getContext(), LayoutResources.nfs_pax_dob, this);
        dateOfBirthText = findViewById(R_id.dateOfBirthText);
        dateOfBirthText.addTextChangedListener(this);
        dateOfBirthContainer = findViewById(R_id.dateOfBirthRL);
        dateOfBirthContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
    }

    /**
     * Fields are assigned before setText below, because setText fires afterTextChanged, which
     * needs the callback.
     */
    public void bind(Passenger passenger, PassengerTypeLegacy passengerType, FormCallback callback) {
        this.passenger = passenger;
        this.passengerType = passengerType;
        this.callback = callback;

        // populate from the passenger
        if (passenger.getDateOfBirth() != null) {
            dateOfBirthText.setText(this.passenger.getDateOfBirthString());
        }
    }

    /**
     * When the default locale's language is French, the default is switched to UK while the dialog
     * is built and shown; other locales are left unchanged.
     */
    public void showDatePicker() {
        Locale currentLocale = Locale.getDefault();
        if (currentLocale.getLanguage().toString().equals("fr")) {
            Locale.setDefault(Locale.UK);
        }


        // The dialog opens on the passenger's stored date, or on today when none is stored.
        Calendar cal = Calendar.getInstance();
        if (passenger.getDateOfBirth() != null) {
            cal.setTime(passenger.getDateOfBirth());
        }
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        SpinnerDatePickerDialog dpd = new SpinnerDatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            // called when the user sets a date
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                // Only year, month and day are replaced, so the time of day stays at the moment of
                // picking; the month is zero-based, as the picker supplies it.
                cal.set(year, monthOfYear, dayOfMonth);
                // Stores the ISO date on the passenger immediately; the label set below triggers
                // notifyChanged through the text watcher.
                passenger.setIsoDateOfBirth(DateFormats.getApiDateFormat().format(cal.getTime()));
                String label = DateFormats.getDisplayDateFormat().format(cal.getTime());
                dateOfBirthText.setText(label);
            }
        }, year, month, day, true);
        // Caps the picker at the current moment, so future dates cannot be chosen.
        dpd.getDatePicker().setMaxDate(new Date().getTime());
        dpd.show();

        // Restored as soon as show returns, so the UK default applies only during dialog creation
        // and show.
        Locale.setDefault(currentLocale);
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
