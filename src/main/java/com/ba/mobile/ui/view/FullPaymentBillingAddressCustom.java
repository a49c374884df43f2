/*
 * Shows, checks and collects the billing address for a card payment. initView inflates the layout,
 * gathers the field, label and row views into an AddressFieldHolder, attaches text watchers and
 * makes the country row show a message instead of allowing a change. bind must follow: it takes
 * the billing requirements from BookingSession and the address from the card details, fills a
 * missing country code, and then setFieldContentAndVisibility prefills, hints, labels and shows or
 * hides each row according to saved-card mode, whether the address country matches the country of
 * issue, and which fields the requirements mark mandatory. validate checks the fields that need it
 * and, when the error list ends up empty, collectAddress writes the entered values back into that
 * same address object.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ba.mobile.connect.json.nfs.customerdetails.GeographicalAddress;
import com.ba.mobile.connect.json.nfs.customerdetails.PartialAddress;
import com.ba.mobile.connect.json.nfs.paymentoptions.BillingAddressInformation;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCardDetails;
import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyTextView;

import java.util.List;

import unnamed.MessageDialogHelper;
import unnamed.AirportFilter;
import unnamed.BookingSession;
import unnamed.CityEntry;
import unnamed.CountryManager;
import unnamed.DialogHelper;
import unnamed.FeatureToggles;
import unnamed.FieldValidator;
import unnamed.FormChangeListener;
import unnamed.FormSectionView;
import unnamed.LayoutResources;
import unnamed.R_id;
import unnamed.R_string;
import unnamed.DebouncedClickListener;
import unnamed.StateListAdapter;
import unnamed.StringResources;
import unnamed.TextUtils2;

public class FullPaymentBillingAddressCustom extends FormSectionView implements TextWatcher
{
    /**
     * Holds the views found once in initView so the other methods reach every field, label and row
     * layout through one object.
     */
    private static class AddressFieldHolder
    {

        /**
         * Returns the view for address line 1
         *
         * @return MyEditText
         */
        MyEditText getAddressLine1()
        {
            return addressLine1;
        }

        /**
         * Set the view for address line 1
         *
         * @param AddressLine1 MyEditText
         */
        void setAddressLine1(MyEditText AddressLine1)
        {
            this.addressLine1 = AddressLine1;
        }

        /**
         * Returns the layout for address line 1
         *
         * @return LinearLayout
         */
        LinearLayout getAddressLine1Layout()
        {
            return addressLine1Layout;
        }

        /**
         * Set the layout for address line 1
         *
         * @param AddressLine1Layout LinearLayout
         */
        void setAddressLine1Layout(LinearLayout AddressLine1Layout)
        {
            this.addressLine1Layout = AddressLine1Layout;
        }

        /**
         * Returns the view for address line 2
         *
         * @return MyEditText
         */
        MyEditText getAddressLine2()
        {
            return addressLine2;
        }

        /**
         * Set the view for address line 2
         *
         * @param AddressLine2 MyEditText
         */
        void setAddressLine2(MyEditText AddressLine2)
        {
            this.addressLine2 = AddressLine2;
        }

        /**
         * Returns the layout for address line 2
         *
         * @return LinearLayout
         */
        LinearLayout getAddressLine2Layout()
        {
            return addressLine2Layout;
        }

        /**
         * Set the layout for address line 2
         *
         * @param AddressLine2Layout LinearLayout
         */
        void setAddressLine2Layout(LinearLayout AddressLine2Layout)
        {
            this.addressLine2Layout = AddressLine2Layout;
        }

        /**
         * Returns the view for address line 3
         *
         * @return MyEditText
         */
        MyEditText getAddressLine3()
        {
            return addressLine3;
        }

        /**
         * Set the view for address line 3
         *
         * @param AddressLine3 MyEditText
         */
        void setAddressLine3(MyEditText AddressLine3)
        {
            this.addressLine3 = AddressLine3;
        }

        /**
         * Returns the layout for address line 3
         *
         * @return LinearLayout
         */
        LinearLayout getAddressLine3Layout()
        {
            return addressLine3Layout;
        }

        /**
         * Set the layout for address line 3
         *
         * @param AddressLine3Layout LinearLayout
         */
        void setAddressLine3Layout(LinearLayout AddressLine3Layout)
        {
            this.addressLine3Layout = AddressLine3Layout;
        }

        /**
         * Returns the view for address line 3 label
         *
         * @return MyTextView
         */
        MyTextView getAddressLine3Label()
        {
            return addressLine3Label;
        }

        /**
         * Set the view for address line 3 label
         *
         * @param addressLine3Label MyTextView
         */
        void setAddressLine3Label(MyTextView addressLine3Label)
        {
            this.addressLine3Label = addressLine3Label;
        }

        /**
         * Returns the layout for country
         *
         * @return LinearLayout
         */
        LinearLayout getCountryLayout()
        {
            return countryLayout;
        }

        /**
         * Set the layout for country
         *
         * @param CountryLayout LinearLayout
         */
        void setCountryLayout(LinearLayout CountryLayout)
        {
            this.countryLayout = CountryLayout;
        }

        /**
         * Returns the view for country label
         *
         * @return MyTextView
         */
        MyTextView getCountryLabel()
        {
            return countryLabel;
        }

        /**
         * Set the view for country label
         *
         * @param countryLabel MyTextView
         */
        void setCountryLabel(MyTextView countryLabel)
        {
            this.countryLabel = countryLabel;
        }

        /**
         * Returns the view for postal code
         *
         * @return MyEditText
         */
        MyEditText getPostalCode()
        {
            return postalCode;
        }

        /**
         * Set the view for postal code
         *
         * @param PostalCode MyEditText
         */
        void setPostalCode(MyEditText PostalCode)
        {
            this.postalCode = PostalCode;
        }

        /**
         * Returns the layout for postal code
         *
         * @return LinearLayout
         */
        LinearLayout getPostalCodeLayout()
        {
            return postalCodeLayout;
        }

        /**
         * Set the layout for postal code
         *
         * @param postalCodeLayout LinearLayout
         */
        void setPostalCodeLayout(LinearLayout postalCodeLayout)
        {
            this.postalCodeLayout = postalCodeLayout;
        }

        /**
         * Returns the view for postal code label
         *
         * @return MyTextView
         */
        MyTextView getPostalCodeLabel()
        {
            return postalCodeLabel;
        }

        /**
         * Set the view for postal code label
         *
         * @param postalCodeLabel MyTextView
         */
        void setPostalCodeLabel(MyTextView postalCodeLabel)
        {
            this.postalCodeLabel = postalCodeLabel;
        }

        /**
         * Returns the view for saved card switch
         *
         * @return SaveCardSwitchView
         */
        SaveCardSwitchView getSavedCardSwitch()
        {
            return savedCardSwitch;
        }

        /**
         * Set the view for saved card switch
         *
         * @param savedCardSwitch SaveCardSwitchView
         */
        void setSavedCardSwitch(SaveCardSwitchView savedCardSwitch)
        {
            this.savedCardSwitch = savedCardSwitch;
        }

        /**
         * Returns the view for state
         *
         * @return MyEditText
         */
        MyEditText getState()
        {
            return state;
        }

        /**
         * Set the view for state
         *
         * @param state MyEditText
         */
        void setState(MyEditText state)
        {
            this.state = state;
        }

        /**
         * Returns the view for state label
         *
         * @return MyTextView
         */
        MyTextView getStateLabel()
        {
            return stateLabel;
        }

        /**
         * Set the view for state label
         *
         * @param stateLabel MyTextView
         */
        void setStateLabel(MyTextView stateLabel)
        {
            this.stateLabel = stateLabel;
        }

        /**
         * Returns the layout for state
         *
         * @return LinearLayout
         */
        LinearLayout getStateLayout()
        {
            return stateLayout;
        }

        /**
         * Set the layout for state
         *
         * @param stateLayout LinearLayout
         */
        void setStateLayout(LinearLayout stateLayout)
        {
            this.stateLayout = stateLayout;
        }

        private MyEditText addressLine1;

        private LinearLayout    addressLine1Layout;
        private MyEditText      addressLine2;
        private LinearLayout    addressLine2Layout;
        private MyEditText      addressLine3;
        private LinearLayout    addressLine3Layout;
        private MyTextView      addressLine3Label;
        private MyEditText      postalCode;
        private MyTextView      postalCodeLabel;
        private LinearLayout    postalCodeLayout;
        private MyTextView      countryLabel;
        private LinearLayout    countryLayout;
        private SaveCardSwitchView savedCardSwitch;

        private MyEditText      state;
        private MyTextView      stateLabel;
        private LinearLayout    stateLayout;
    }

    public FullPaymentBillingAddressCustom(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Must run before bind, since setFieldContentAndVisibility and the validators read every view
     * from the holder built here; the casts rely on the layout giving those ids these view types.
     */
    @Override
    public void initView()
    {
        View.inflate(getContext(), LayoutResources.nfs_full_payment_billing_address, this);

        viewHolder = new AddressFieldHolder();

        viewHolder.setSavedCardSwitch((SaveCardSwitchView) findViewById(R_id.savedCardView));

        viewHolder.setAddressLine1((MyEditText) findViewById(R_id.addressLine1));
        viewHolder.setAddressLine1Layout((LinearLayout) findViewById(R_id.addressLine1LL));

        viewHolder.setAddressLine2((MyEditText) findViewById(R_id.addressLine2));
        viewHolder.setAddressLine2Layout((LinearLayout) findViewById(R_id.addressLine2LL));

        viewHolder.setAddressLine3((MyEditText) findViewById(R_id.addressLine3));
        viewHolder.setAddressLine3Layout((LinearLayout) findViewById(R_id.addressLine3LL));
        viewHolder.setAddressLine3Label((MyTextView) findViewById(R_id.addressLine3Label));

        viewHolder.setPostalCode((MyEditText) findViewById(R_id.postalCode));
        viewHolder.setPostalCodeLabel((MyTextView) findViewById(R_id.postalCodeLabel));
        viewHolder.setPostalCodeLayout((LinearLayout) findViewById(R_id.postalCodeLL));

        viewHolder.setStateLabel((MyTextView) findViewById(R_id.stateLabel));
        viewHolder.setState((MyEditText) findViewById(R_id.state));
        viewHolder.setStateLayout((LinearLayout) findViewById(R_id.stateLL));

        viewHolder.setCountryLabel((MyTextView) findViewById(R_id.country));
        viewHolder.setCountryLayout((LinearLayout) findViewById(R_id.countryLL));

        // Because bind stores the listener before filling the fields, the setText calls made while
        // binding also reach afterTextChanged.
        viewHolder.getAddressLine1().addTextChangedListener(this);
        viewHolder.getAddressLine2().addTextChangedListener(this);
        viewHolder.getAddressLine3().addTextChangedListener(this);
        viewHolder.getPostalCode().addTextChangedListener(this);
        viewHolder.getState().addTextChangedListener(this);
        // The country label is watched as well, so changing the country text counts as a form
        // change.
        viewHolder.getCountryLabel().addTextChangedListener(this);

        // The billing country cannot be edited in this section; a debounced tap only shows an
        // explanatory dialog.
        viewHolder.getCountryLayout().setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onDebouncedClick(View v)
            {
                MessageDialogHelper.showDialog(context, context.getString(StringResources.fs_change_billing_country),
                    context.getString(StringResources.fs_country_not_changeable_error));
            }
        });
    }

    /**
     * paymentCardDetails and its billing address must be non-null, as both are used without
     * checks; the address object is kept and later edited in place.
     */
    public void bind(FormChangeListener listener, PaymentCardDetails paymentCardDetails, boolean savedCardMode)
    {
        this.billingInfo = BookingSession.getInstance().getBillingAddressInformation();
        this.cardDetails = paymentCardDetails;
        this.savedCardMode = savedCardMode;
        this.listener = listener;
        this.address = paymentCardDetails.getBillingAddress();

        String selectedCountry = AirportFilter.getInstance().getCountryOfIssue();

        // An empty country code is filled with the country of issue, which makes the comparison
        // below succeed and the stored values get prefilled.
        if (TextUtils.isEmpty(address.getCountryCode()))
        {
            address.setCountryCode(selectedCountry);
        }

        // sameCountry decides in setFieldValue whether stored values are shown; for example a code
        // of "gb" against a country of issue of "GB" matches, since case is ignored.
        if(address.getCountryCode().equalsIgnoreCase(selectedCountry))
        {
            sameCountry = true;
        }
        else
        {
            sameCountry = false;
        }

        // The city is cleared on every bind and collectAddress never sets it again.
        address.setCity(null);

        setFieldContentAndVisibility(viewHolder);
    }

    private boolean hasField(String fieldId)
    {
        // Returns false whenever the billing information or its requirements are missing, so every
        // field is then treated as optional for labels, hints and needsValidation.
        return billingInfo != null && billingInfo.getBillingAddressRequirements() != null && billingInfo.getBillingAddressRequirements().isMandatory(fieldId);
    }

    private int getAddressLine3Label()
    {
        // AddressLine3 should be labelled 'City' when AddressLine2 is unavailable, and the field itself
        // is displaying in the UI position of AddressLine2.
        return !hasField("AddressLine2") && hasField("AddressLine3") ? StringResources.fs_city : StringResources.fs_address_line_3;
    }

    private int getFieldHint(String fieldId)
    {
        return hasField(fieldId) ? R_string.please_enter : R_string.optional;
    }

    private int getAddressLine3Hint()
    {
        return !hasField("AddressLine2") && hasField("AddressLine3") ? R_string.please_enter : R_string.optional;
    }


    /**
     * Each row starts visible and empty. In saved-card mode it stays that way; otherwise an empty
     * stored value hides the row, and a non-empty one is written in only when the country matches,
     * so a different country leaves the row visible but blank.
     */
    private void setFieldValue(String value, MyEditText myEditText, LinearLayout myEditTextLayout)
    {
        myEditTextLayout.setVisibility(VISIBLE);
        myEditText.setText("");

        if (!savedCardMode)
        {
            if (TextUtils.isEmpty(value))
            {
                myEditTextLayout.setVisibility(GONE);
            }
            else
            {
                if(sameCountry)
                {
                    myEditText.setText(value);
                }
            }
        }
    }

    private void setFieldContentAndVisibility(AddressFieldHolder fieldHolder)
    {
        AirportFilter bookingManager = AirportFilter.getInstance();

        setFieldValue(address.getAddressLine1(), fieldHolder.getAddressLine1(), fieldHolder.getAddressLine1Layout());
        setFieldValue(address.getAddressLine2(), fieldHolder.getAddressLine2(), fieldHolder.getAddressLine2Layout());
        fieldHolder.getAddressLine2().setHint(getFieldHint("AddressLine2"));
        setFieldValue(address.getAddressLine3(), fieldHolder.getAddressLine3(), fieldHolder.getAddressLine3Layout());
        fieldHolder.getAddressLine3().setHint(getAddressLine3Hint());
        fieldHolder.getAddressLine3Label().setText(context.getString(getAddressLine3Label()));

        setFieldValue(address.getPostalCode(), fieldHolder.getPostalCode(), fieldHolder.getPostalCodeLayout());
        // setFieldValue may have hidden this row for an empty value, so saved-card mode makes it
        // visible again.
        if(savedCardMode)
        {
            // If we have a saved card, we should always show the postal code field.
            fieldHolder.getPostalCodeLayout().setVisibility(VISIBLE);
        }
        fieldHolder.getPostalCode().setHint(getFieldHint("PostalCode"));
        // The postal code label follows the postal code type given by AirportFilter rather than
        // the address.
        fieldHolder.getPostalCodeLabel().setText(bookingManager.getPostalCodeType().getLabel());

        // The state row appears only when the requirements mark State mandatory and AirportFilter
        // reports states as supported for the country.
        if (hasField("State") && bookingManager.isStateSupported())
        {
            // A country of issue of "CA" gets the province label; every other country gets the
            // state label.
            if (bookingManager.getCountryOfIssue().equals("CA"))
            {
                fieldHolder.getStateLabel().setText(StringResources.fs_province);
            }
            else
            {
                fieldHolder.getStateLabel().setText(StringResources.fs_state);
            }

            // A stored value under four characters is treated as a code and shown as its full
            // name; a longer one is shown only if CountryManager recognises it as a name, and
            // anything else leaves the field empty.
            if(!TextUtils.isEmpty(address.getState()) && address.getState().length() <4)
            {
                fieldHolder.getState().setText(CountryManager.getInstance().getStateName(address.getState()));
            }
            else if(!TextUtils.isEmpty(address.getState()) && CountryManager.getInstance().getStateByName(address.getState())!=null)
            {
                fieldHolder.getState().setText(address.getState());
            }
            else
            {
                fieldHolder.getState().setText("");
            }

            fieldHolder.getStateLayout().setVisibility(VISIBLE);

            // Here gives us a drop-down to select a state.
            fieldHolder.getState().setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean b)
                {
                    if (b)
                    {
                        // Focusing the field, for example by moving to it from the field above,
                        // opens the picker the same way a tap does.
                        view.callOnClick();
                    }
                }
            });

            // Goto state picker
            fieldHolder.getState().setOnClickListener(new DebouncedClickListener()
            {
                @Override
                public void onDebouncedClick(View v)
                {
                    showCountryList();
                }
            });
        }
        else
        {
            // No state required
            address.setState(null);
            // When no state is needed the stored state is dropped and the row hidden, so the
            // address carries no state from an earlier binding.
            fieldHolder.getStateLayout().setVisibility(GONE);
        }

        // In saved-card mode the country text comes from the billing country; otherwise it is the
        // name for the address country code. When neither branch runs the row's visibility is left
        // as it was.
        if(savedCardMode)
        {
            fieldHolder.getCountryLabel().setText(bookingManager.getBillingCountry());
            fieldHolder.getCountryLayout().setVisibility(VISIBLE);
        }
        else if (!TextUtils2.isNullOrEmpty(address.getCountryCode()))
        {
            fieldHolder.getCountryLabel().setText(CountryManager.getInstance().getCountryName(address.getCountryCode()));
            fieldHolder.getCountryLayout().setVisibility(VISIBLE);
        }

        // The switch is only ever made visible here, never hidden, and it is bound to the same
        // card details kept by bind.
        if(savedCardMode && FeatureToggles.isSaveCardEnabled())
        {
            fieldHolder.getSavedCardSwitch().setVisibility(VISIBLE);
            fieldHolder.getSavedCardSwitch().bind(cardDetails);
        }
    }

    /**
     * Sets up the picker for the state of the selected country.
     */
    private void showCountryList()
    {
        // The picker lists the states of the country of issue and is given the address's stored
        // state, which can differ from the field text until collectAddress runs.
        StateListAdapter stateListAdapter = new StateListAdapter(context, CountryManager.getInstance().getStates(AirportFilter.getInstance().getCountryOfIssue()), address.getState());

        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
            {
                try
                {
                    // The state list is fetched again, so position refers to the same entries the
                    // dialog showed. The field shows the full name, which collectAddress later
                    // turns into a code, and focus then moves to the next field below.
                    CityEntry state = CountryManager.getInstance().getStates(AirportFilter.getInstance().getCountryOfIssue()).get(position);
                    viewHolder.getState().setText(state.getName());
                    viewHolder.getState().focusSearch(View.FOCUS_DOWN).requestFocus();
                }
                catch (Exception e)
                {

                }
            }
        };

        DialogHelper.showListDialog(context, stateListAdapter, listener, 2, 0);

    }

    @Override
    public boolean validate(List<String> errorList)
    {
        FieldValidator validator = FieldValidator.getInstance();
        AirportFilter bookingManager = AirportFilter.getInstance();

        if(needsValidation("AddressLine1", viewHolder.getAddressLine1()))
        {
            validator.validateAddressField(viewHolder.getAddressLine1(), errorList,
                    TextUtils2.formatString(StringResources.fs_field_error,
                    StringResources.fs_address_line_1));
        }

        if(needsValidation("AddressLine2", viewHolder.getAddressLine2()))
        {
            validator.validateAddressField(viewHolder.getAddressLine2(), errorList,
                    TextUtils2.formatString(StringResources.fs_field_error,
                    StringResources.fs_address_line_2));
        }

        if(needsValidation("AddressLine3", viewHolder.getAddressLine3()))
        {
            validator.validateAddressField(viewHolder.getAddressLine3(), errorList,
                    TextUtils2.formatString(StringResources.fs_field_error,
                    getAddressLine3Label()));
        }

        if(needsValidation("PostalCode", viewHolder.getPostalCode()))
        {
            validator.validatePostalCode(viewHolder.getPostalCode(), errorList,
                TextUtils2.formatString(StringResources.fs_field_error,
                    bookingManager.getPostalCodeType().getLabel()));
        }

        // The address is only written back when the list is empty, including errors added earlier
        // by other sections.
        if (errorList.size() == 0)
        {
            this.collectAddress();
        }

        return errorList.size() == 0;
    }

    /**
     * Test to see if we need to check the field for validation errors.
     *
     * @param fieldName The name of the field, e.g. AddressLine1
     * @param view The view holding that field's value.
     * @return boolean
     */
    boolean needsValidation(String fieldName, EditText view)
    {
        return ((savedCardMode && hasField(fieldName)) || (view != null && !TextUtils.isEmpty(view.getText().toString())));
    }

    @Override
    public boolean checkMandatoryFields(List<String> errorList)
    {
        FieldValidator validator = FieldValidator.getInstance();
        // Without the holder, billing information or requirements this returns false and adds
        // nothing to the list, unlike validate.
        if((viewHolder != null) && (billingInfo !=null) && (billingInfo.getBillingAddressRequirements() !=null ))
        {
            validator.validateRequirement(billingInfo.getBillingAddressRequirements(), "AddressLine1", viewHolder.getAddressLine1Layout(), context.getString(StringResources.fs_address_line_1),
                    context.getString(StringResources.fs_address_line_1), viewHolder.getAddressLine1(), errorList);

            validator.validateRequirement(billingInfo.getBillingAddressRequirements(), "AddressLine2", viewHolder.getAddressLine2Layout(), context.getString(StringResources.fs_address_line_2),
                    context.getString(StringResources.fs_address_line_2), viewHolder.getAddressLine2(), errorList);

            validator.validateRequirement(billingInfo.getBillingAddressRequirements(), "AddressLine3", viewHolder.getAddressLine3Layout(), context.getString(getAddressLine3Label()),
                    context.getString(getAddressLine3Label()), viewHolder.getAddressLine3(), errorList);

            validator.validateRequirement(billingInfo.getBillingAddressRequirements(), "PostalCode", viewHolder.getPostalCodeLayout(), context.getString(AirportFilter.getInstance().getPostalCodeType().getLabel()),
                    context.getString(AirportFilter.getInstance().getPostalCodeType().getLabel()), viewHolder.getPostalCode(), errorList);

            // The state requirement is always labelled with the state text, even when the row
            // reads as a province.
            validator.validateRequirement(billingInfo.getBillingAddressRequirements(), "State", viewHolder.getStateLayout(), context.getString(StringResources.fs_state),
                    context.getString(StringResources.fs_state), viewHolder.getState(), errorList);

            return errorList.size() == 0;
        }

        return false;
    }

    /**
     * Overwrites the bound address in place. Empty fields are stored as empty strings rather than
     * null, and the country code is always replaced by the country of issue, whatever bind found.
     */
    public void collectAddress()
    {
        address.setAddressLine1(viewHolder.getAddressLine1().getText().toString());
        address.setAddressLine2(viewHolder.getAddressLine2().getText().toString());
        address.setAddressLine3(viewHolder.getAddressLine3().getText().toString());
        address.setPostalCode(viewHolder.getPostalCode().getText().toString());

        String selectedCountry = AirportFilter.getInstance().getCountryOfIssue();
        String selectedCountryFull = CountryManager.getInstance().getCountryName(selectedCountry);
        address.setCountryCode(selectedCountry);

        // Only a PartialAddress can hold the full country name, so other address types receive
        // just the code.
        if(address instanceof PartialAddress)
        {
            ((PartialAddress)address).setCountryName(selectedCountryFull);
        }

        // Get state/province code if we have an entry of >= 4 characters
        if (!TextUtils.isEmpty(viewHolder.getState().getText().toString()) && viewHolder.getState().getText().toString().length() > 3)
        {
            // This mirrors the under-four-character rule in setFieldContentAndVisibility: a picked
            // name such as a full state name is converted through getStateCode, a shorter entry is
            // stored as typed, and an empty field becomes null.
            address.setState(CountryManager.getInstance().getStateCode(viewHolder.getState().getText().toString()));
        }
        else
        {
            address.setState(TextUtils.isEmpty(viewHolder.getState().getText().toString()) ? null : viewHolder.getState().getText().toString());
        }

        // The switch is bound again with the card details so it works with the values after this
        // update.
        if(savedCardMode && TextUtils2.isNotNull(viewHolder.getSavedCardSwitch()))
        {
            viewHolder.getSavedCardSwitch().bind(cardDetails);
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // The listener is used without a null check, so no watched field may change before bind
        // has stored it.
        listener.setFormChanged(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    /**
     * May be null, and hasField and checkMandatoryFields then treat the requirements as absent.
     */
    private BillingAddressInformation billingInfo;
    private FormChangeListener listener;
    /**
     * The card's own billing address object, which collectAddress updates in place.
     */
    private GeographicalAddress address;
    private AddressFieldHolder viewHolder;
    /**
     * True when the address country equals the country of issue, ignoring case; only then are
     * stored values prefilled outside saved-card mode.
     */
    private boolean sameCountry;
    private PaymentCardDetails cardDetails;
    /**
     * When true, every address row is shown empty, the postal code row and country row are always
     * visible, and mandatory fields are validated even when empty.
     */
    private boolean savedCardMode;
}
