/*
 * Form field that asks whether the passenger is on a business programme and, when Yes is ticked,
 * collects a programme number. initViews inflates the layout and finds its views; bind then
 * attaches the Passenger and FormCallback, restores state from the passenger, and sets a title
 * with an info icon that opens a modal. validate and submit share one error list with the other
 * fields, and submit writes the number to the Passenger or clears it. Every edit and radio change
 * calls notifyChanged(true), so bind must run before the user can interact.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import androidx.core.content.res.ResourcesCompat;

import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyRadioButton;
import com.ba.mobile.ui.MyTextView;

import java.util.List;

import unnamed.BookingUtils;
import unnamed.FormCallback;
import unnamed.FormFieldView;
import unnamed.FsStrings;
import unnamed.LayoutResources;
import unnamed.Passenger;
import unnamed.R_drawable;
import unnamed.R_id;
import unnamed.TextUtils2;
import unnamed.ThrottledClickListener;
import unnamed.Validator;
import unnamed.VerticalImageSpan;

/**
 * Handles the on business toggle / number input sub-view.
 */
public class BusinessProgrammeView extends FormFieldView implements TextWatcher {

    /**
     * Set by bind and then read and written by submit, refreshState and populateFromPassenger.
     */
    public Passenger passenger;
    public MyRadioButton yesRadio;
    public MyEditText programNumberField;
    public View programmeNumberContainer;
    public FormCallback callback;
    public MyTextView titleView;
    public RadioGroup programSelection;

    public BusinessProgrammeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean validate(List<String> errors) {
        // Hidden returns true here, matching submit, which treats hidden as success. The final check counts
        // the whole shared list, so errors from earlier fields also make this false.
        if (getVisibility() == View.VISIBLE) {
            // RadioGroup returns -1 here when neither button in the group is checked.
            if (programSelection.getCheckedRadioButtonId() == -1) {
                // No selection at all
                errors.add(context.getString(FsStrings.fs_on_business_programme));
            } else if (yesRadio.isChecked()) {
                // Yes is selected, so a number is required
                Validator.getInstance().addRequiredError(getContext().getString(FsStrings.fs_on_business_number), programNumberField, errors);
            }
            return errors.size() == 0;
        }
        return true;
    }

    @Override
    public boolean submit(List<String> errors) {
        // When visible, Yes returns the validator's flag, while No or nothing ticked clears the
        // stored number and returns true. When hidden, it returns true and leaves the passenger
        // untouched.
        if (getVisibility() == View.VISIBLE) {
            if (yesRadio.isChecked()) {
                // The returned flag, not the list size, decides the result, so errors from other
                // fields don't fail this step.
                boolean success = Validator.getInstance().validateTextField(programNumberField, errors, context.getString(FsStrings.fs_on_business_error));
                if (success) {
                    // The selection is recorded only after the number passes, so a rejected number
                    // leaves the passenger's flag as it was.
                    passenger.setBusinessProgrammeSelected(yesRadio.isChecked());
                    if (passenger.isBusinessProgrammeSet()) {
                        if (programNumberField != null) {
                            passenger.setBusinessProgrammeNumber(programNumberField.getText().toString());
                        }
                    }
                }
                return success;
            } else {
                // Only the number is cleared here; the selection flag is cleared by refreshState
                // when Yes is unticked.
                passenger.setBusinessProgrammeNumber(null);
            }
        }
        return true;
    }

    @Override
    public void initViews() {
        // The lookups below depend on this inflation; a view missing from the layout would make
        // the listener calls throw.
        View.inflate(getContext(), LayoutResources.nfs_on_buisness_programme, this);

        yesRadio = findViewById(R_id.yesTick);
        programNumberField = findViewById(R_id.programNumber);
        programmeNumberContainer = findViewById(R_id.programmeNumber);
        titleView = findViewById(R_id.onBusinessTitle);

        // Any text change, including setText from populateFromPassenger, fires afterTextChanged
        // and uses callback, so bind sets callback first.
        programNumberField.addTextChangedListener(this);
        programSelection = findViewById(R_id.programSelection);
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

    /**
     * Appends one space and places a 20dp info icon span over it. For example, "Title" becomes 6
     * characters with the icon spanning index 5 to 6. The 4dp value is passed to VerticalImageSpan
     * as given.
     */
    public SpannableString withInfoIcon(String input) {
        Drawable d = ResourcesCompat.getDrawable(getResources(), R_drawable.info_icon, null);
        d.setBounds(0, 0, TextUtils2.dpToPx(20), TextUtils2.dpToPx(20));
        VerticalImageSpan image = new VerticalImageSpan(d, TextUtils2.dpToPx(4));
        SpannableString spannable = new SpannableString(input + " ");
        spannable.setSpan(image, input.length(), input.length() + 1, 0);
        return spannable;
    }

    public void bind(Passenger passenger, FormCallback callback) {
        this.passenger = passenger;
        this.callback = callback;


        programSelection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshState();
            }
        });

        programNumberField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                programNumberField.requestFocus();

                // toggleSoftInput shows the keyboard with SHOW_FORCED if it is hidden; the second
                // argument, 1, is passed as the hide flags.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                }

            }
        });

        // The radio listener is registered above, so ticking Yes during the restore also runs
        // refreshState and shows the number row.
        populateFromPassenger();

        // The title wording depends on whether the person is booking or paying; the same check
        // picks the email heading.
        int titleText = BookingUtils.isPersonBooking() ? FsStrings.fs_on_business_number_title_person_booking : FsStrings.fs_on_business_number_title_person_paying;
        titleView.setText(withInfoIcon(context.getString(titleText)));
        titleView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A tap on the title opens the ON_BUISNESS modal through the form callback.
                BusinessProgrammeView.this.callback.openModal(ModalTypeEnum.ON_BUISNESS);
            }
        });
    }

    /**
     * A non-null number, even an empty one, counts as Yes. Otherwise only Yes is unticked and No
     * is not ticked, so the group can stay empty and validate then reports a missing choice.
     */
    public final void populateFromPassenger() {
        if (passenger.getBusinessProgrammeNumber() != null) {
            programNumberField.setText(passenger.getBusinessProgrammeNumber());
            yesRadio.setChecked(true);
        } else {
            yesRadio.setChecked(false);
        }
    }

    public final void refreshState() {
        // Hide the number whenever Yes is unchecked, and then clear the passenger flag.
        // Focus is requested even when the field is hidden.
        if (!yesRadio.isChecked()) {
            programmeNumberContainer.setVisibility(GONE);
            passenger.setBusinessProgrammeSelected(false);
        } else {
            programmeNumberContainer.setVisibility(VISIBLE);
        }
        // Runs after every selection change, so the form re-evaluates each time the user switches
        // between Yes and No.
        callback.notifyChanged(true);
        programNumberField.requestFocus();
    }

}
