/*
 * Shows, validates and saves the payment card entry row of a list. createViewHolder binds the
 * row's views and loads the field requirements for the current card scheme. bindView then sets the
 * security code hint and length, row visibility, backgrounds and editability, and fills the fields
 * from the stored payment method. The field requirements decide which of the start date, expiry
 * date, security code, issue number and customer reference rows are shown, and the visible rows
 * are what validation checks and what saveCardDetails copies into the stored PaymentCardDetails.
 * Picking a scheme from the dialog reloads the requirements and rebinds the row, and picked dates
 * are stored in an API format but displayed in a card format.
 */
package com.ba.mobile.ui.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.paymentoptions.FieldRequirements;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCardDetails;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.CardTypeEnum;
import com.ba.mobile.enums.PaymentFlowEnum;
import com.ba.mobile.ui.MyEditText;
import com.ba.mobile.ui.MyNoKeyboardEditText;
import com.ba.mobile.ui.MyTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.AirportFilter;
import unnamed.BaseCardView;
import unnamed.CardDetailsListener;
import unnamed.CardSchemeAdapter;
import unnamed.DateFormats;
import unnamed.DatePickerDialogWrapper;
import unnamed.DensityUtils;
import unnamed.DialogUtils;
import unnamed.ExceptionLogger;
import unnamed.FieldController;
import unnamed.FieldValidator;
import unnamed.ListItemView;
import unnamed.TextResources;
import unnamed.ViewClickListener;

public class PaymentCardDetailsView extends BaseCardView implements ListItemView {

    /**
     * Currently selected scheme. While it is null, no field requirements are loaded and the
     * three-digit security code length is used.
     */
    private PaymentCard paymentCard;
    /**
     * Stays null until createViewHolder or a scheme selection finds the card. While it is null,
     * setFieldVisibility leaves layouts as they are and validateAndSave returns true without
     * checking anything.
     */
    private FieldRequirements fieldRequirements = null;
    private StoredPaymentMethod storedPaymentMethod;
    /**
     * Set in bindView to 4 for the Amex scheme codes and 3 for all others. The same value feeds
     * the input length filter and the checkLength validation.
     */
    private int securityCodeLength = 3;
    private PaymentCardDetailsView.ViewHolder viewHolder;

    private CardDetailsListener cardListener;
    private boolean showCardFields;
    /**
     * Set before a picker opens and cleared on date set or on dismissal, so a click or refocus
     * that arrives while a dialog is open does not open a second one.
     */
    private boolean datePickerShowing;
    private PaymentFlowEnum paymentFlow;
    private FieldController fieldController;
    private ViewClickListener dateClickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            // Guard against opening the date picker more than once
            if (!datePickerShowing && viewHolder != null) {
                datePickerShowing = true;
                // The start date view's id selects start-date mode; any other view with this
                // listener, which here is only the expiry view, opens the expiry picker.
                showDatePicker(view.getId() == viewHolder.startDateView.getId());
            }
        }
    };

    /**
     * Only stores the inputs. No views exist yet, so the holder and the field requirements are set
     * up later in createViewHolder.
     */
    public PaymentCardDetailsView(Context context, CardDetailsListener cardDetailsListener,
                                  PaymentCard paymentCard,
                                  StoredPaymentMethod paymentMethod, boolean showCardFields,
                                  FieldController fieldController,
                                  PaymentFlowEnum paymentFlow) {
        super(context, cardDetailsListener);
        this.context = context;
        this.storedPaymentMethod = paymentMethod;
        this.paymentCard = paymentCard;
        this.cardListener = cardDetailsListener;
        this.showCardFields = showCardFields;
        this.fieldController = fieldController;
        this.paymentFlow = paymentFlow;
      }

    @Override
    public boolean validateFields(List<String> errorMessages) {
        boolean result = true;
        FieldValidator validator = FieldValidator.getInstance();

        if (viewHolder != null) {

            if (showCardFields) {
                validator.validateField(context.getString(R.string.payment_card_label),
                        context.getString(R.string.payment_card_required), viewHolder.cardSchemeView,
                        errorMessages);
                validator.validateField(context.getString(R.string.card_number_label),
                        context.getString(R.string.card_number_required), viewHolder.cardNumberView, errorMessages);
                validator.validateField(context.getString(R.string.name_label),
                        context.getString(R.string.cardholder_name_required), viewHolder.customerNameView, errorMessages);
            }

            if (fieldRequirements != null) {
                checkRequiredField(fieldRequirements, "StartDate", viewHolder.startDateLayout, R.string.start_date, R.string.payment_card_start_date_required,
                        viewHolder.startDateView, errorMessages);
                checkRequiredField(fieldRequirements, "ExpiryDate", viewHolder.expiryDateLayout, R.string.expiry_date, R.string.expiry_date,
                        viewHolder.expiryDateView, errorMessages);
                checkRequiredField(fieldRequirements, "CSCNumber", viewHolder.securityCodeLayout, R.string.payment_card_security_code, R.string.payment_card_security_code,
                        viewHolder.securityCodeView, errorMessages);
                checkRequiredField(fieldRequirements, "IssueNumber", viewHolder.issueNumberLayout, R.string.issue_number, R.string.issue_number,
                        viewHolder.issueNumberView, errorMessages);
                checkRequiredField(fieldRequirements, "CustomerReference", viewHolder.customerRefLayout, R.string.customer_reference, R.string.customer_reference,
                        viewHolder.customerRefView, errorMessages);
            }

            if (errorMessages.size() != 0) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public boolean validateAndSave(List<String> errorMessages) {
        boolean result = true;

        if (viewHolder != null && fieldRequirements != null) {
            validateRequiredFields(errorMessages);
            if (errorMessages.size() == 0) {
                if (showCardFields) {
                    storedPaymentMethod.getPaymentCardDetails().setCardNumber(viewHolder.cardNumberView.getText().toString());
                    storedPaymentMethod.getPaymentCardDetails().setNameOnCard(viewHolder.customerNameView.getText().toString());
                    if (viewHolder.securityCodeLayout.getVisibility() == View.VISIBLE) {
                        storedPaymentMethod.getPaymentCardDetails().setCscNumber(viewHolder.securityCodeView.getText().toString());
                    }
                }


                if (viewHolder.securityCodeLayout.getVisibility() == View.VISIBLE) {
                    storedPaymentMethod.getPaymentCardDetails().setCscNumber(viewHolder.securityCodeView.getText().toString());
                }

                // In this step, issue number and customer reference are written only when the
                // field is non-empty.
                if (viewHolder.issueNumberLayout.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(viewHolder.issueNumberView.getText().toString())) {
                        storedPaymentMethod.getPaymentCardDetails().setIssueNumber(viewHolder.issueNumberView.getText().toString());
                    }
                }

                if (viewHolder.customerRefLayout.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(viewHolder.customerRefView.getText().toString())) {
                        storedPaymentMethod.getPaymentCardDetails().setCustomerReference(viewHolder.customerRefView.getText().toString());
                    }
                }
            }

            if (errorMessages.size() != 0) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_payment_card_details;
    }

    @Override
    public int getViewType() {
        return ViewType.PAYMENT_CARD_DETAILS_VIEW.ordinal();
    }

    @Override
    public void bindView(View view, int position) {
        try {
            if (viewHolder == null) {
                // The holder is taken from the view's tag only on the first bind; later binds keep
                // using that first holder.
                viewHolder = (PaymentCardDetailsView.ViewHolder) view.getTag();
            }

            if (showCardFields) {
                // Outside the upgrade flow, the save switch is shown and bound to the stored card
                // details, and the scheme field takes focus.
                if (paymentFlow != PaymentFlowEnum.PAYMENT_UPGRADE) {
                    viewHolder.saveCardSwitch.setVisibility(View.VISIBLE);
                    viewHolder.saveCardSwitch.bind(storedPaymentMethod.getPaymentCardDetails());
                    viewHolder.cardSchemeView.requestFocus();
                }
            }

            // Amex means scheme code AX, AXC or AXP. For example, AXP gives the Amex hint and a
            // limit of four, while any other scheme, or no card at all, gives three.
            boolean isAmex = paymentCard != null && (paymentCard.getSchemeCode().equals(CardTypeEnum.AX.name()) ||
                    paymentCard.getSchemeCode().equals(CardTypeEnum.AXC.name()) ||
                    paymentCard.getSchemeCode().equals(CardTypeEnum.AXP.name()));

            String secCodeHint = isAmex ? context.getString(R.string.payment_card_security_code_amex_example) :
                    context.getString(R.string.payment_card_security_code_example);
            viewHolder.securityCodeView.setHint(secCodeHint);

            securityCodeLength = isAmex ? 4 : 3;

            // setFilters replaces any existing filters, so the field ends up with this single
            // length filter.
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(securityCodeLength);
            viewHolder.securityCodeView.setFilters(filterArray);

            // The security code, issue number and customer reference rows get their visibility
            // here first, because updateEditability then reads the issue number row's visibility.
            updateLayoutBackgrounds();
            populateFields();
            updateEditability();
            cardDetailsListener.onChanged(true);
        }
        catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    @Override
    public Object createViewHolder(View view) {
        ViewHolder holder = new ViewHolder(view, cardListener);

        if (showCardFields) {
            holder.paymentDetails.setVisibility(View.VISIBLE);
            holder.saveCardSwitch = (SaveCardSwitchView) view.findViewById(R.id.payment_options_save_card_to_airport);
            holder.saveCardSwitch.setVisibility(View.VISIBLE);
        }

        // Focuses the scheme field and opens the picker, acting through the viewHolder field that
        // bindView sets.
        holder.cardSchemeLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                viewHolder.cardSchemeView.requestFocus();
                showCardSchemePicker();
            }
        });

        if (showCardFields) {
            // When the scheme field loses focus, it is validated again and the messages are
            // discarded into a new list.
            holder.cardSchemeView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // If the user loses focus then re-validate field
                    if (!hasFocus) {
                        FieldValidator.getInstance().validateField(context.getString(R.string.payment_card_label),
                                context.getString(R.string.payment_card_required), viewHolder.cardSchemeView,
                                new ArrayList<String>());
                    }
                }
            });
        }

        // Requirements are loaded only when a card is selected and AirportFilter finds its scheme
        // code.
        if (paymentCard != null && AirportFilter.getInstance().findCard(paymentCard.getSchemeCode()) != null) {
            fieldRequirements = AirportFilter.getInstance().findCard(paymentCard.getSchemeCode()).getPaymentPageFieldRequirements();
        }

        // Both date fields share dateClickListener, which tells them apart by view id.
        holder.expiryDateView.setOnClickListener(dateClickListener);
        holder.startDateView.setOnClickListener(dateClickListener);

        return holder;
    }

    private void populateFields() {

        if (showCardFields) {
            viewHolder.cardSchemeLayout.setVisibility(View.VISIBLE);
            if (paymentCard != null) {
                viewHolder.cardSchemeView.setText(paymentCard.getSchemeDisplayName());
            }

            viewHolder.cardNumberLayout.setVisibility(View.VISIBLE);
            viewHolder.cardNumberView.setText(storedPaymentMethod.getPaymentCardDetails().getCardNumber());
            attachFocusListener(viewHolder.cardNumberView);

            viewHolder.customerNameLayout.setVisibility(View.VISIBLE);
            viewHolder.customerNameView.setText(storedPaymentMethod.getPaymentCardDetails().getNameOnCard());
            attachFocusListener(viewHolder.customerNameView);

            if (fieldRequirements != null) {
                setFieldVisibility("StartDate", viewHolder.startDateLayout);
                setFieldVisibility("ExpiryDate", viewHolder.expiryDateLayout);
            }
        }
    }

    // Attach focus listener to save the fields when they lose focus
    private void attachFocusListener(View view) {
        // saveCardDetails copies every visible row, not just the one that lost focus.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    saveCardDetails();
                }
            }
        });
    }

    /**
     * Sets the visibility of the three lower rows from the requirements, then gives a row the
     * middle background when something is shown above it. Example: with card rows hidden, the
     * security code gone and the issue number visible, the customer reference row gets the middle
     * background and the issue number's keyboard action becomes Next.
     */
    private void updateLayoutBackgrounds() {
        setFieldVisibility("CSCNumber", viewHolder.securityCodeLayout);
        setFieldVisibility("IssueNumber", viewHolder.issueNumberLayout);
        setFieldVisibility("CustomerReference", viewHolder.customerRefLayout);

        if (showCardFields) {
            viewHolder.securityCodeLayout.setBackgroundResource(R.drawable.static_middle_square);
        }

        // Fields shown below another visible field get the middle background and move focus onwards
        if (showCardFields || viewHolder.securityCodeLayout.getVisibility() == View.VISIBLE) {
            viewHolder.issueNumberLayout.setBackgroundResource(R.drawable.static_middle_square);
            viewHolder.securityCodeView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }

        if (showCardFields || viewHolder.securityCodeLayout.getVisibility() == View.VISIBLE
                || viewHolder.issueNumberLayout.getVisibility() == View.VISIBLE) {
            viewHolder.customerRefLayout.setBackgroundResource(R.drawable.static_middle_square);
            viewHolder.securityCodeView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            viewHolder.issueNumberView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
    }

    /**
     * A row is VISIBLE when its field is mandatory or optional and GONE otherwise. With no
     * requirements, the layout keeps its current visibility.
     */
    private void setFieldVisibility(String field, View layout) {
        if (fieldRequirements != null) {
            if (fieldRequirements.isMandatoryOrOptional(field)) {
                layout.setVisibility(View.VISIBLE);
            }
            else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    private void updateEditability() {
        // The card number is always editable. The security code is editable only while the issue
        // number row is visible, and read-only otherwise.
        fieldController.setEditable(viewHolder.cardNumberView, true);

        if (viewHolder.issueNumberLayout.getVisibility() == View.VISIBLE) {
            fieldController.setEditable(viewHolder.securityCodeView, true);
            fieldController.setEditable(viewHolder.issueNumberView, true);
        }
        else {
            fieldController.setEditable(viewHolder.securityCodeView, false);
        }
    }

    /**
     * Callers must ensure fieldRequirements is non-null, since isMandatory is called on it
     * directly. With card rows shown, this checks the name, number, mandatory visible dates and
     * security code, and the issue number and customer reference only when non-empty. Saving
     * happens only if the list is empty at the end, which also counts messages present before the
     * call.
     */
    private void validateRequiredFields(final List<String> errorMessages) {
        FieldValidator validator = FieldValidator.getInstance();

        if (showCardFields) {
            validator.checkName(viewHolder.customerNameView, errorMessages, getFieldMessage(R.string.name_label, R.string.name_label));
            validator.checkCardNumber(viewHolder.cardNumberView, errorMessages, getFieldMessage(R.string.card_number_label, R.string.card_number_label));

            if (viewHolder.startDateLayout.getVisibility() == View.VISIBLE && fieldRequirements.isMandatory("StartDate")) {
                validator.checkDate(viewHolder.startDateView, errorMessages,
                        getFieldMessage(R.string.payment_card_start_date_required, R.string.payment_card_start_date_required));
            }

            if (viewHolder.expiryDateLayout.getVisibility() == View.VISIBLE && fieldRequirements.isMandatory("ExpiryDate")) {
                validator.checkDate(viewHolder.expiryDateView, errorMessages, getFieldMessage(R.string.expiry_date, R.string.expiry_date));
            }

            if (viewHolder.securityCodeLayout.getVisibility() == View.VISIBLE && fieldRequirements.isMandatory("CSCNumber")) {
                validator.checkLength(viewHolder.securityCodeView, securityCodeLength, errorMessages,
                        getFieldMessage(R.string.payment_card_security_code, R.string.payment_card_security_code));
            }

            if (viewHolder.issueNumberLayout.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(viewHolder.issueNumberView.getText().toString())) {
                    validator.checkIssueNumber(viewHolder.issueNumberView, errorMessages,
                            getFieldMessage(R.string.issue_number, R.string.issue_number));
                }
            }

            if (viewHolder.customerRefLayout.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(viewHolder.customerRefView.getText().toString())) {
                    validator.checkCustomerReference(viewHolder.customerRefView, errorMessages,
                            getFieldMessage(R.string.customer_reference, R.string.customer_reference));
                }
            }

       }
        else if (viewHolder.securityCodeLayout.getVisibility() == View.VISIBLE && fieldRequirements.isMandatory("CSCNumber")) {
            // Without card rows, the only check is the security code length, and it uses the
            // length-specific message.
            validator.checkLength(viewHolder.securityCodeView, securityCodeLength, errorMessages,
                    getFieldMessage(R.string.payment_card_security_code_length, R.string.payment_card_security_code));
        }

        if (errorMessages.size() == 0) {
            saveCardDetails();
        }
    }

    private void saveCardDetails() {
        // Each visible row's current text is copied into the stored card details, while hidden
        // rows leave their stored values unchanged.
        PaymentCardDetails cardDetails = storedPaymentMethod.getPaymentCardDetails();

        if (showCardFields) {
            cardDetails.setCardNumber(viewHolder.cardNumberView.getText().toString());
            cardDetails.setNameOnCard(viewHolder.customerNameView.getText().toString());
            // The cardholder name comes from AirportFilter, separately from the typed name on
            // card.
            cardDetails.setCardholderName(AirportFilter.getInstance().getCardholderName());
        }

        if (viewHolder.securityCodeLayout.getVisibility() == View.VISIBLE) {
            cardDetails.setCscNumber(viewHolder.securityCodeView.getText().toString());
        }

        if (viewHolder.expiryDateLayout.getVisibility() == View.VISIBLE) {
            cardDetails.setExpiryDate(viewHolder.expiryDateView.getText().toString());
        }

        if (viewHolder.startDateLayout.getVisibility() == View.VISIBLE) {
            cardDetails.setStartDate(viewHolder.startDateView.getText().toString());
        }

        if (viewHolder.issueNumberLayout.getVisibility() == View.VISIBLE) {
            cardDetails.setIssueNumber(viewHolder.issueNumberView.getText().toString());
        }

        if (viewHolder.customerRefLayout.getVisibility() == View.VISIBLE) {
            cardDetails.setCustomerReference(viewHolder.customerRefView.getText().toString());
        }

    }

    private void showCardSchemePicker() {

        final AirportFilter airportFilter = AirportFilter.getInstance();

        // The adapter lists AirportFilter's cards along with the current card, and a tap is
        // resolved by position against the same getCardList().
        CardSchemeAdapter adapter = new CardSchemeAdapter(context, airportFilter.getCardList(), paymentCard);

        AdapterView.OnItemClickListener listener = (parent, view, position, id) -> onCardSchemeSelected(airportFilter, parent, view, position, id);

        DialogUtils.showListDialog(context, adapter,
                listener, 2, 0);
    }

    private void onCardSchemeSelected(AirportFilter airportFilter, AdapterView<?> parent, View view, int position, long row) {
        try {
            // The position indexes getCardList() directly, so that list must still match the one
            // the adapter showed.
            paymentCard = airportFilter.getCardList().get(position);
            PaymentCardDetails paymentCardDetails = storedPaymentMethod.getPaymentCardDetails();

            paymentCardDetails.setCardType(paymentCard.getType());
            paymentCardDetails.setSchemeCode(paymentCard.getSchemeCode());
            // The stored card number is set to the selected card's vendor code, replacing any
            // number already entered.
            paymentCardDetails.setCardNumber(paymentCard.getCardVendorCode());

            viewHolder.cardSchemeView.setText(paymentCard.getSchemeDisplayName());

            // Requirements are reloaded before the rebind so that bindView recomputes the Amex
            // length, visibility and editability for the new scheme. If findCard finds nothing,
            // the exception is logged and the rebind is skipped.
            fieldRequirements = airportFilter.findCard(paymentCard.getSchemeCode()).getPaymentPageFieldRequirements();

            bindView(getItemView(0, null, null), 0);
        }
        catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    private void showDatePicker(boolean isStartDate) {
        // Today's date in the UK locale is the start date's maximum and the expiry date's minimum.
        Calendar c = Calendar.getInstance(Locale.UK);
        DatePickerDialogWrapper dialog = new DatePickerDialogWrapper(context, new DateSetListener(isStartDate),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), false);

        // A start date cannot lie in the future and an expiry date cannot lie in the past
        if (isStartDate) {
            dialog.setDialogTitle(TextResources.getString(R.string.payment_card_start_date_required));
            dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        }
        else {
            dialog.setDialogTitle(TextResources.getString(R.string.expiry_date));
            dialog.getDatePicker().setMinDate(c.getTimeInMillis());
        }

        // Then moves the picker to the stored date for this field if one exists, otherwise leaves
        // it on today.
        initDatePickerDate(isStartDate, dialog);

        // Cleared again in DateSetListener.onDateSet, or when the dialog is dismissed.
        datePickerShowing = true;
        // Dismissal also clears the flag, for example when the dialog is cancelled without a date
        // being set.
        dialog.setOnDismissListener(d -> datePickerShowing = false);
        dialog.show();
    }

    private void initDatePickerDate(boolean isStartDate, DatePickerDialogWrapper dialog) {
        PaymentCardDetails cardDetails = storedPaymentMethod.getPaymentCardDetails();

        Calendar calendar = Calendar.getInstance(Locale.UK);
        // Only the stored date for the requested field is used, so an expiry date never seeds the
        // start picker.
        if (isStartDate && cardDetails.getStartDate() != null) {
            calendar.setTime(cardDetails.getStartDateAsDate());
        }
        else if (!isStartDate && cardDetails.getExpiryDate() != null) {
            calendar.setTime(cardDetails.getExpiryDateAsDate());
        }

        dialog.getDatePicker().updateDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
    }

    public void clearInvalidSecurityCode() {
        // Does nothing before the first bind or when the field is already empty. Otherwise it
        // empties the field, which fires the text watcher and so calls
        // cardListener.onChanged(true).
        if (viewHolder == null || DensityUtils.isNullOrEmpty(viewHolder.securityCodeView.getText().toString())) {
            return;
        }

        viewHolder.securityCodeView.setText("");
    }

    /**
     * Holds the row's views. The annotated fields are filled when the constructor calls
     * ButterKnife.bind, so the init calls must come after that line.
     */
    static class ViewHolder {

        @BindView(R.id.payment_name)
        MyTextView paymentDetails;
        @BindView(R.id.public_fares_theme_payment_card_card_scheme)
        MyTextView cardSchemeView;
        @BindView(R.id.public_fares_theme_payment_card_number)
        MyEditText cardNumberView;
        @BindView(R.id.public_fares_theme_payment_card_name)
        MyEditText customerNameView;
        @BindView(R.id.public_fares_theme_payment_card_start_date_value)
        MyNoKeyboardEditText startDateView;
        @BindView(R.id.public_fares_theme_payment_card_expiry_date_value)
        MyNoKeyboardEditText expiryDateView;
        @BindView(R.id.public_fares_theme_payment_card_security_code_value)
        MyEditText securityCodeView;
        @BindView(R.id.public_fares_theme_payment_card_customer_ref_value)
        MyEditText customerRefView;
        @BindView(R.id.public_fares_theme_payment_issue_number_value)
        MyEditText issueNumberView;

        @BindView(R.id.public_fares_theme_payment_card_scheme_layout)
        LinearLayout cardSchemeLayout;
        @BindView(R.id.public_fares_theme_payment_card_number_layout)
        LinearLayout cardNumberLayout;
        @BindView(R.id.public_fares_theme_payment_customer_name_layout)
        LinearLayout customerNameLayout;
        @BindView(R.id.public_fares_theme_payment_card_start_date_layout)
        LinearLayout startDateLayout;
        @BindView(R.id.public_fares_theme_payment_card_expiry_date_layout)
        LinearLayout expiryDateLayout;
        @BindView(R.id.public_fares_theme_payment_card_security_code_layout)
        LinearLayout securityCodeLayout;
        @BindView(R.id.public_fares_theme_payment_issue_number_layout)
        LinearLayout issueNumberLayout;
        @BindView(R.id.public_fares_theme_payment_card_customer_ref_layout)
        LinearLayout customerRefLayout;

        /**
         * Not annotated; createViewHolder assigns it only when card rows are shown.
         */
        SaveCardSwitchView saveCardSwitch;
        private CardDetailsListener cardListener;

        public ViewHolder(View view, CardDetailsListener cardListener) {
            ButterKnife.bind(this, view);
            this.cardListener = cardListener;

            cardNumberView.init();
            customerNameView.init();
            securityCodeView.init();
            customerRefView.init();
        }

        @OnTextChanged({R.id.public_fares_theme_payment_card_security_code_value,
                R.id.public_fares_theme_payment_issue_number_value})
        public void afterTextChanged(Editable editable) {
            // Runs on every text change in the security code or issue number field; a null
            // listener is skipped.
            if (cardListener != null) {
                cardListener.onChanged(true);
            }
        }

        @OnFocusChange({R.id.public_fares_theme_payment_card_start_date_value,
                R.id.public_fares_theme_payment_card_expiry_date_value})
        public void onFocusChange(View view, boolean hasFocus) {
            // When the field gains focus, click it to open its date picker
            if (hasFocus) {
                // callOnClick runs dateClickListener, which ignores the click while a picker is
                // already open.
                view.callOnClick();
            }
        }

    }

    /**
     * Created per dialog with its mode fixed, so the chosen date always goes to the field the
     * dialog was opened for.
     */
    public class DateSetListener implements DatePickerDialog.OnDateSetListener {
        boolean isStartDate;

        DateSetListener(boolean isStartDate) {
            this.isStartDate = isStartDate;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance(Locale.UK);
            // The month arrives zero-based from DatePicker, which is what Calendar.set expects,
            // and the time of day stays at the current time.
            calendar.set(year, month, day);

            // The stored value uses the API format, while the field shows the card format.
            String apiDate = DateFormats.getApiDateFormat().format(calendar.getTime());
            String displayDate = DateFormats.getCardDateFormat().format(calendar.getTime());
            if (isStartDate) {
                storedPaymentMethod.getPaymentCardDetails().setStartDate(apiDate);
                viewHolder.startDateView.setText(displayDate);
                // Moves focus to the view below the date field.
                viewHolder.startDateView.focusSearch(View.FOCUS_DOWN).requestFocus();
            }
            else {
                storedPaymentMethod.getPaymentCardDetails().setExpiryDate(apiDate);
                viewHolder.expiryDateView.setText(displayDate);
                viewHolder.expiryDateView.focusSearch(View.FOCUS_DOWN).requestFocus();
            }

            // Cleared here as well as in the dismiss listener set in showDatePicker.
            datePickerShowing = false;
        }
    }
}
