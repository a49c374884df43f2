/*
 * Collects a passenger's title, first name and last name in a form section and reports edits to a
 * FormChangeListener. initView inflates the layout and attaches this view as text watcher to both
 * name fields and the heading. bind or bindDetails must then supply the passenger, listener and
 * passenger type, set the heading text and prefill the fields from the passenger's name. Tapping
 * the title opens a list dialog of adult or child titles chosen by passenger type.
 * checkMandatoryFields and validate add messages to a list the caller passes in, and validate
 * writes the entered values back into the passenger only when that list is empty afterwards.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.ba.mobile.connect.json.nfs.Gender;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyTextView;

import java.util.List;

import unnamed.BookingMode;
import unnamed.DialogHelper;
import unnamed.FieldValidator;
import unnamed.FormChangeListener;
import unnamed.FormSectionView;
import unnamed.LayoutResources;
import unnamed.PassengerDetails;
import unnamed.R_id;
import unnamed.R_string;
import unnamed.StringResources;
import unnamed.StyleResources;
import unnamed.TitleListAdapter;
import unnamed.TitleOption;
import unnamed.TitleProvider;

public class PaxNameView extends FormSectionView implements TextWatcher
{
    public PaxNameView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    MyTextView titleView;
    MyEditText firstNameView;
    MyEditText lastNameView;
    MyTextView addPaxTitleView;

    PassengerTypeLegacy passengerType;

    PassengerDetails passenger;
    FormChangeListener listener;

    TitleOption selectedPax;

    PaxDetailsHost.PaxCallback callback;

    /**
     * Set to true in bind and otherwise left at its default of false. It chooses the paying-person
     * error texts in validate and, when false, makes a title pick update the passenger's gender
     * and notify the callback.
     */
    private boolean payingPerson;

    /**
     * Sets up the section for the paying or booking person; BookingMode.isPersonBooking() picks
     * which heading text is shown.
     */
    public void bind(PassengerDetails passenger, FormChangeListener listener, PassengerTypeLegacy paxType)
    {
        this.passenger = passenger;
        this.listener = listener;
        this.payingPerson = true; // Paying person - changes some alerts
        this.passengerType = paxType;

        titleView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onTitleTap(v);
            }
        });

        // The watcher is detached around setText so that writing the heading does not reach
        // afterTextChanged and mark the form as changed.
        addPaxTitleView.removeTextChangedListener(this);
        addPaxTitleView.setText(context.getString(BookingMode.isPersonBooking() ? StringResources.fs_person_booking_name : StringResources.fs_person_paying_name));
        addPaxTitleView.addTextChangedListener(this);
        addPaxTitleView.setTextAppearance(context, StyleResources.Home_Small);
        firstNameView.setHint(StringResources.fs_first_name_hint);
        lastNameView.setHint(StringResources.fs_last_name_hint);

        // With a null passenger the three fields keep whatever text they already hold.
        if (passenger != null)
        {
            titleView.setText(passenger.getName().getTitle());
            firstNameView.setText(passenger.getName().getFirstName());
            lastNameView.setText(passenger.getName().getLastName());
        }
    }

    /**
     * Sets up the section for adding or editing a passenger. payingPerson is not touched here, so
     * it stays false unless bind ran earlier, and title picks then update gender and call the
     * callback.
     */
    public void bindDetails(PassengerDetails passenger, PassengerTypeLegacy paxType, boolean bAdding, FormChangeListener listener, PaxDetailsHost.PaxCallback callback)
    {
        this.passenger = passenger;
        this.passengerType = paxType;
        this.callback = callback;
        this.listener = listener;

        titleView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onTitleTapForDetails(v);
            }
        });

        String title = bAdding ? context.getString(StringResources.fs_pax_details_title_add) :
                context.getString(StringResources.fs_pax_details_title_edit);

        addPaxTitleView.removeTextChangedListener(this);
        // The chosen string is a format whose slot takes the lower-cased display name, so a
        // display name of "Child" is inserted as "child".
        addPaxTitleView.setText(String.format(title, this.passengerType.getDisplayName().toLowerCase()));
        addPaxTitleView.addTextChangedListener(this);

        if (passenger != null)
        {
            titleView.setText(passenger.getName().getTitle());
            firstNameView.setText(passenger.getName().getFirstName());
            lastNameView.setText(passenger.getName().getLastName());
        }
    }

    /**
     * Must run before bind or bindDetails, which write to the views found here.
     */
    @Override
    public void initView()
    {
        View.inflate(getContext(), LayoutResources.nfs_pax_name, this);
        titleView = findViewById(R_id.titleEdit);
        firstNameView = findViewById(R_id.firstNameEdit);
        lastNameView = findViewById(R_id.lastNameEdit);
        addPaxTitleView = findViewById(R_id.addPaxTitle);

        firstNameView.addTextChangedListener(this);
        lastNameView.addTextChangedListener(this);
        // The heading is watched as well, but binding sets it with the watcher detached.
        addPaxTitleView.addTextChangedListener(this);
    }

    @Override
    public boolean checkMandatoryFields(List<String> list)
    {
        FieldValidator validations = FieldValidator.getInstance();
        validations.checkRequired(context.getString(R_string.title), titleView, list);
        validations.checkRequired(context.getString(R_string.first_name), firstNameView, list);
        validations.checkRequired(context.getString(R_string.last_name), lastNameView, list);
        // The result reflects the whole list, so entries added by other sections before this call
        // also make it false.
        return list.size() == 0;
    }

    @Override
    public boolean validate(List<String> list)
    {
        FieldValidator validations = FieldValidator.getInstance();
        validations.validateTitle(titleView, list,
                context.getString(StringResources.fs_add_passenger_title_error));
        validations.validateFirstName(firstNameView, list, payingPerson ?
                context.getString(StringResources.fs_person_paying_firstname_error) :
                context.getString(StringResources.fs_add_passenger_firstname_error));
        validations.validateLastName(lastNameView, list, payingPerson ?
                context.getString(StringResources.fs_person_paying_lastname_error) :
                context.getString(StringResources.fs_add_passenger_lastname_error));

        // The passenger is only updated when no section has reported an error, so a failed check
        // leaves its stored name as it was.
        if (list.size() == 0)
        {
            passenger.setTitle(titleView.getText().toString());
            passenger.setFirstName(firstNameView.getText().toString());
            passenger.setLastName(lastNameView.getText().toString());
        }
        return list.size() == 0;
    }

    private void onTitleTap(View view)
    {
        showPassengerPicker();
    }

    private void onTitleTapForDetails(View view)
    {
        showPassengerPicker();
    }

    /**
     * ADULT and YOUNG_ADULT get the adult titles and every other type the child titles;
     * selectedPax is handed to the adapter with the list.
     */
    private void showPassengerPicker()
    {
        TitleListAdapter listAdapter = new TitleListAdapter(context,
                passengerType.equals(PassengerTypeLegacy.ADULT) || passengerType.equals(PassengerTypeLegacy.YOUNG_ADULT) ?
                TitleProvider.getAdultTitles() :
                TitleProvider.getChildTitles(),
                selectedPax);


        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The list is fetched again by the same rule, so position indexes the same entries
                // the dialog showed as long as TitleProvider returns them in the same order.
                selectedPax = (passengerType.equals(PassengerTypeLegacy.ADULT) || passengerType.equals(PassengerTypeLegacy.YOUNG_ADULT) ?
                        TitleProvider.getAdultTitles() : TitleProvider.getChildTitles()).get(position);
                titleView.setText(selectedPax.getTitle());

                if (!payingPerson)
                {
                    // Update the pax gender.
                    if (!selectedPax.getGender().equals(Gender.UNKNOWN))
                    {
                        // A title whose gender is UNKNOWN leaves the passenger's stored gender
                        // unchanged.
                        passenger.setGender(selectedPax.getGender());
                    }

                    // And notify the callback.
                    callback.onPassengerUpdated();
                }
            }
        };

        DialogHelper.showListDialog(context, listAdapter, listener, 2, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        // We have to implement these to be a text watcher

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        // We have to implement these to be a text watcher
    }

    /**
     * Any edit to a watched field marks the form changed; before a listener is bound the edit is
     * not reported.
     */
    @Override
    public void afterTextChanged(Editable editable)
    {
        if(listener != null)
        {
            listener.setFormChanged(true);
        }
    }
}
