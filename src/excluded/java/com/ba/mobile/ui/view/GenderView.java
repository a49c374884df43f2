/*
 * Shows a radio group of male and female buttons and keeps the bound passenger's gender in step
 * with it. initView must run before bind, because bind checks buttons through genderGroup.
 * Checking a button, whether done by the user or by bind, fires the group listener. That listener
 * copies the gender into the passenger and flags the form as changed. validate never fails, and
 * checkMandatoryFields adds an error when the view is visible and no button is checked.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.ba.mobile.connect.json.nfs.Gender;
import com.ba.mobile.ui.MyRadioButton;

import java.util.List;

import unnamed.FormChangeListener;
import unnamed.FormSectionView;
import unnamed.LayoutResources;
import unnamed.PassengerDetails;
import unnamed.R_id;
import unnamed.StringResources;

/**
 * Gender choice for a passenger. Checking a button writes the gender straight into the bound
 * passenger.
 */
public class GenderView extends FormSectionView
{
    public GenderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    RadioGroup genderGroup;
    MyRadioButton maleButton;
    MyRadioButton femaleButton;

    PassengerDetails passenger;
    FormChangeListener listener;

    public void bind(PassengerDetails passenger, FormChangeListener listener)
    {
        // Both fields are set before any setChecked call, because setChecked fires
        // onCheckedChanged, which uses both.
        this.passenger = passenger;
        this.listener = listener;

        // A null gender, or one with no button, leaves both unchecked, and checkMandatoryFields
        // then reports it.
        if (this.passenger.getGender() != null)
        {
            switch (this.passenger.getGender())
            {
                case MALE:
                    ((MyRadioButton) genderGroup.findViewById(R_id.maleTick)).setChecked(true);
                    break;
                case FEMALE:
                    ((MyRadioButton) genderGroup.findViewById(R_id.femaleTick)).setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void initView()
    {
       View.inflate(getContext(), LayoutResources.nfs_pax_gender, this);
       maleButton = (MyRadioButton) findViewById(R_id.maleTick);
       femaleButton = (MyRadioButton) findViewById(R_id.femaleTick);

       genderGroup = (RadioGroup) findViewById(R_id.genderSelection);
       // The handler reads the two buttons' checked state rather than checkedId.
       genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // If neither button is checked, the gender is left unchanged, but the form is
                // still flagged as changed.
                if(maleButton.isChecked()) passenger.setGender(Gender.MALE);
                else if(femaleButton.isChecked()) passenger.setGender(Gender.FEMALE);
                listener.setFormChanged(true);
            }

        });
    }

    @Override
    public boolean validate(List<String> errorList)
    {
        // Always passes and adds nothing to the list, so only other sections can fail validation.
        return true; // N/A
    }

    @Override
    public boolean checkMandatoryFields(List<String> errorList)
    {
        // A hidden view never reports a missing gender. Like the other sections, true only when the
        // error list stays empty.
        if(getVisibility() == View.VISIBLE && genderGroup.getCheckedRadioButtonId() == -1)
        {
            errorList.add(context.getString(StringResources.fs_gender));
        }
        return errorList.size() == 0;
    }
}
