/*
 * bindView finds the row's fields and ties each to a field of passenger through bindText. The date
 * text goes through parseDate, so text that does not parse stores null. addMissingFields and
 * addInvalidFields append messages to the caller's lists. Both add nothing until bindView has run,
 * because they treat a null title as meaning the views do not exist yet. needsDateOfBirth drives
 * both the field's visibility and its checks.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.enums.PassengerTypeLegacy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.FieldValidator;
import unnamed.ModalListener;
import unnamed.PassengerData;
import unnamed.RowItem;

/**
 * The older booking flow's passenger form: title, first and last name and, for a passenger who is
 * not an adult, the date of birth, written into the passenger as they are typed. Title and names
 * are required, names hold letters only, and a date of birth must be a past dd/MM/yyyy date.
 */
public class PassengerDetailsRow extends RowItem {

    public final PassengerData passenger;
    public final PassengerTypeLegacy passengerType;
    public final ModalListener listener;
    public final boolean isNew;
    /**
     * These stay null until bindView runs.
     */
    public EditText title, firstName, lastName, dateOfBirth;

    public PassengerDetailsRow(Context context, PassengerData passenger, PassengerTypeLegacy passengerType,
                               ModalListener listener, boolean isNew) {
        super(context);
        this.passenger = passenger;
        this.passengerType = passengerType;
        this.listener = listener;
        this.isNew = isNew;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_passenger_details_row;
    }

    @Override
    public void bindView(View view) {
        ((TextView) view.findViewById(R.id.passengerDetailsType)).setText(passengerType.getDisplayName());
        title = view.findViewById(R.id.passengerDetailsTitle);
        firstName = view.findViewById(R.id.passengerDetailsFirstName);
        lastName = view.findViewById(R.id.passengerDetailsLastName);
        dateOfBirth = view.findViewById(R.id.passengerDetailsDateOfBirth);
        bindText(title, passenger.title, text -> passenger.title = text);
        bindText(firstName, passenger.firstName, text -> passenger.firstName = text);
        bindText(lastName, passenger.lastName, text -> passenger.lastName = text);
        // The field is hidden for ADULT and ALL but still bound, so any date stored earlier is
        // still formatted into it.
        dateOfBirth.setVisibility(needsDateOfBirth() ? View.VISIBLE : View.GONE);
        // A stored date is shown in the resource's format. Each edit is parsed again, so a partly
        // typed date sets dateOfBirth to null until it is complete.
        bindText(dateOfBirth, passenger.dateOfBirth != null ? dateFormat().format(passenger.dateOfBirth) : null,
                text -> passenger.dateOfBirth = parseDate(text));
    }

    @Override
    public void addMissingFields(List<String> missingFields) {
        // A null title means bindView has not run, so there are no fields to check.
        if (title == null) {
            return;
        }
        FieldValidator validator = FieldValidator.getInstance();
        // Each field's hint and its error message go to the validator, which decides whether the
        // field counts as missing.
        validator.validateField(title.getHint().toString(), context.getString(R.string.fs_add_passenger_title_error), title, missingFields);
        validator.validateField(firstName.getHint().toString(), context.getString(R.string.fs_add_passenger_firstname_error), firstName, missingFields);
        validator.validateField(lastName.getHint().toString(), context.getString(R.string.fs_add_passenger_lastname_error), lastName, missingFields);
        // The date is only required when the field is shown.
        if (needsDateOfBirth()) {
            validator.validateField(dateOfBirth.getHint().toString(), context.getString(R.string.fs_dob), dateOfBirth, missingFields);
        }
    }

    @Override
    public void addInvalidFields(List<String> invalidFields) {
        if (title == null) {
            return;
        }
        FieldValidator validator = FieldValidator.getInstance();
        validator.checkName(firstName, invalidFields, context.getString(R.string.fs_add_passenger_firstname_error));
        validator.checkName(lastName, invalidFields, context.getString(R.string.fs_add_passenger_lastname_error));
        if (needsDateOfBirth()) {
            Date date = parseDate(dateOfBirth.getText().toString());
            // An unparseable or future date adds one message. A date parsed as midnight today lies
            // before now, so today passes.
            if (date == null || date.after(new Date())) {
                invalidFields.add(context.getString(R.string.fs_dob_detail));
            }
        }
    }

    private boolean needsDateOfBirth() {
        // ALL is treated like ADULT and needs no date of birth.
        return passengerType != PassengerTypeLegacy.ADULT && passengerType != PassengerTypeLegacy.ALL;
    }

    private SimpleDateFormat dateFormat() {
        // The pattern comes from resources, and Locale.UK keeps parsing the same whatever the
        // device locale.
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.nfs_rows_date_format), Locale.UK);
        // Non-lenient parsing rejects a day 31 in a 30-day month instead of rolling it into the
        // next month.
        format.setLenient(false);
        return format;
    }

    private Date parseDate(String text) {
        try {
            // Null or blank text gives null, and surrounding spaces are trimmed before parsing.
            return text == null || text.trim().isEmpty() ? null : dateFormat().parse(text.trim());
        } catch (ParseException e) {
            // A parse failure also gives null, which addInvalidFields reports as an invalid date.
            return null;
        }
    }
}
