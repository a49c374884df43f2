/*
 * Form field asking whether the passenger has a frequent flyer membership and, on Yes, which
 * programme and number. bind attaches the Passenger and callback, wires the radio group, the
 * programme picker and the number row, and restores state: a stored number ticks Yes along with
 * its programme; otherwise No is ticked unless defaultToNo is set. selectedProgramme is shared
 * state set by bind, refreshVisibility and the picker, and submit saves its code together with the
 * number. validate and submit work on one error list shared with the other fields.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyRadioButton;
import com.ba.mobile.ui.MyTextView;

import java.util.List;

import unnamed.ErrorLogger;
import unnamed.FormCallback;
import unnamed.FormFieldView;
import unnamed.FrequentFlyerProgramme;
import unnamed.FsStrings;
import unnamed.LayoutResources;
import unnamed.ListPopups;
import unnamed.Passenger;
import unnamed.ProgrammeAdapter;
import unnamed.ProgrammeRepository;
import unnamed.R_id;
import unnamed.TextUtils2;
import unnamed.Validator;

/**
 * Handles the freq flyer toggle / programme / number input sub-view.
 */
public class FreqFlyerView extends FormFieldView implements TextWatcher {
    /**
     * When true and no number is stored, neither radio is ticked, so validate reports a missing
     * choice until the user picks one.
     */
    public boolean defaultToNo;
    public Passenger passenger;
    public RadioGroup programSelection;
    public MyRadioButton yesRadio;
    public MyRadioButton noRadio;
    public MyTextView programNameView;
    public MyEditText programNumberField;
    /**
     * Null until it is restored, defaulted or picked; while it is null, submit on Yes stores
     * neither the code nor the number.
     */
    public FrequentFlyerProgramme selectedProgramme;
    public View programmeContainer;
    public View numberContainer;
    public FormCallback callback;

    public FreqFlyerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean validate(List<String> errors) {
        if (getVisibility() == View.VISIBLE) {
            if (programSelection.getCheckedRadioButtonId() == -1) {
                // No selection at all
                errors.add(context.getString(FsStrings.fs_freq_flyer_programme));
            } else if (yesRadio.isChecked()) {
                // Yes is selected, so a number is required
                Validator.getInstance().addRequiredError(getContext().getString(FsStrings.fs_freq_flyer_number), programNumberField, errors);
            }
            // The whole shared list is checked, so earlier fields' errors also make this false.
            // Hidden returns true, matching submit, which treats hidden as success.
            return errors.size() == 0;
        }
        return true;
    }

    @Override
    public boolean submit(List<String> errors) {
        // When visible, Yes returns the validator's flag, while No or nothing ticked clears the
        // programme and number and returns true. When hidden, it returns true and leaves the
        // passenger unchanged.
        if (getVisibility() == View.VISIBLE) {
            if (yesRadio.isChecked()) {
                // The flag, not the list size, is returned, so errors from other fields don't fail
                // this step.
                boolean success = Validator.getInstance().validateFrequentFlyerField(programNumberField, errors, context.getString(FsStrings.fs_add_passenger_frequent_flyer_error));
                if (success) {
                    passenger.setFrequentFlyerSelected(yesRadio.isChecked());
                    if (passenger.isFrequentFlyerSelected()) {
                        // The programme code and number are stored together, and only when a
                        // programme is known.
                        if (selectedProgramme != null) {
                            passenger.setFrequentFlyerProgramme(selectedProgramme.getCode());
                            passenger.setFrequentFlyerNumber(programNumberField.getText().toString());
                        }
                    }
                }
                return success;
            } else {
                // The selection flag is left alone here; refreshVisibility clears it whenever Yes
                // is unticked.
                passenger.setFrequentFlyerProgramme(null);
                passenger.setFrequentFlyerNumber(null);
            }
        }
        return true;
    }

    @Override
    public void initViews() {
        View.inflate(getContext(), LayoutResources.nfs_pax_freq_flyer, this);

        yesRadio = findViewById(R_id.yesTick);
        noRadio = findViewById(R_id.noTick);
        programNameView = findViewById(R_id.programName);
        programNumberField = findViewById(R_id.programNumber);
        programmeContainer = findViewById(R_id.freqFlyerProgramme);
        numberContainer = findViewById(R_id.freqFlyerNumber);

        programNumberField.addTextChangedListener(this);
        programSelection = findViewById(R_id.programSelection);
    }

    public void bind(Passenger passenger, FormCallback callback, boolean defaultToNo) {
        this.passenger = passenger;
        this.callback = callback;
        this.defaultToNo = defaultToNo;

        // Registered before the restore below, so ticking Yes or No there also runs
        // refreshVisibility and sets the rows' visibility.
        programSelection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshVisibility();
            }
        });

        programmeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgrammePicker();
            }
        });

        numberContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the user clicks anywhere in the compound element, focus on the number....
                programNumberField.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
            }
        });

        // A stored number marks membership; the programme is then looked up by its stored code to
        // fill in the name.
        if (passenger.getFrequentFlyerNumber() != null) {
            selectedProgramme = ProgrammeRepository.findProgramme(passenger.getFrequentFlyerProgrammeCode());
            programNameView.setText(selectedProgramme.getName());
            programNumberField.setText(passenger.getFrequentFlyerNumber());
            selectedProgramme = ProgrammeRepository.findProgramme(passenger.getFrequentFlyerProgrammeCode());
            // Ticked after the name is set, so refreshVisibility finds a non-empty name and keeps
            // the restored programme instead of the default.
            yesRadio.setChecked(true);
        } else {
            yesRadio.setChecked(false);
            if (!defaultToNo) {
                noRadio.setChecked(true);
            }
        }
    }

    public final void refreshVisibility() {
        // Collapse when Yes is unchecked, clearing the passenger flag. When showing, an
        // empty programme name is filled from the default programme, so submit has one to save.
        if (!yesRadio.isChecked()) {
            programmeContainer.setVisibility(GONE);
            numberContainer.setVisibility(GONE);
            passenger.setFrequentFlyerSelected(false);
        } else {
            if (TextUtils2.isEmpty(programNameView.getText().toString())) {
                selectedProgramme = ProgrammeRepository.getDefaultProgramme();
                programNameView.setText(selectedProgramme.getName());
            }
            programmeContainer.setVisibility(VISIBLE);
            numberContainer.setVisibility(VISIBLE);
        }
        // Runs after every selection change, then moves focus to the number field even when it has
        // just been hidden.
        callback.notifyChanged(true);
        programNumberField.requestFocus();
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

    public final void showProgrammePicker() {
        try {
            // The adapter receives the full list and the current choice, and the click handler
            // indexes a fresh getProgrammes call, so position i matches only while that list keeps
            // the same order.
            final ProgrammeAdapter adapter = new ProgrammeAdapter(context, ProgrammeRepository.getProgrammes(), selectedProgramme);

            AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        // Only selectedProgramme and the shown name change here, and notifyChanged
                        // is not called; the passenger receives the code at submit.
                        selectedProgramme = ProgrammeRepository.getProgrammes().get(i);
                        programNameView.setText(selectedProgramme.getName());
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            };
            ListPopups.show(context, adapter, listener, 2, 0);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
