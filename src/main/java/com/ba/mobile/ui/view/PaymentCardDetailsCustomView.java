/*
 * Shows and collects payment-card fields, with each field's visibility driven by a
 * FieldRequirements set chosen from the selected card scheme. initView inflates the layout,
 * creates the shared static TextWatcher and then builds FieldListeners, which attaches that
 * watcher to every input so each edit reports onFormChanged(true). setCardDetails supplies the
 * listener, card, stored payment method and FieldController, picks the requirements and runs
 * applyRequirements, which sets visibility, CSC length, borders and editability. Choosing a card
 * from the picker repeats this for the new scheme. validate and submit check fields against the
 * same requirements, and submit copies the visible values into the stored PaymentCardDetails.
 */
package com.ba.mobile.ui.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.DatePicker;

import com.ba.mobile.activity.book.nfs.NFSPaymentActivityLegacy;
import com.ba.mobile.connect.json.nfs.paymentoptions.FieldRequirements;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCardDetails;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.CardTypeEnum;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import unnamed.TextUtils2;
import unnamed.CardSchemeAdapter;
import unnamed.FormSectionView;
import unnamed.DatePickerDialogWrapper;
import unnamed.PaymentFormListener;
import unnamed.DateFormats;
import unnamed.DrawableResources;
import unnamed.AirportFilter;
import unnamed.ViewClickListener;
import unnamed.NfsPaymentCardDetailsBinding;
import unnamed.R_string;
import unnamed.DialogHelper;
import unnamed.FieldController;
import unnamed.StringResources;
import unnamed.LayoutResources;
import unnamed.FieldValidator;

public class PaymentCardDetailsCustomView extends FormSectionView {

    public PaymentCard paymentCard;
    public StoredPaymentMethod storedPaymentMethod;
    /**
     * Null until setCardDetails runs. While it is null, submit skips all checks and returns true.
     */
    public FieldRequirements requirements = null;
    /**
     * When false, the card-info rows, the scan button and the scheme and country details on save
     * are all skipped, leaving only the security code, issue number and customer reference in
     * play.
     */
    public boolean cardEntryEnabled;
    public PaymentFormListener listener;
    public FieldController fieldValidator;
    public FieldListeners fieldBinder;
    /**
     * Stops a second date dialog from opening while one is up. It is cleared on dismiss or after a
     * date is set.
     */
    public boolean datePickerShowing;
    public NfsPaymentCardDetailsBinding binding;
    /**
     * Maximum number of CSC digits: 4 for the AX, AXC and AXP scheme codes, 3 otherwise. Both the
     * input filter and the length check in validateFields use it.
     */
    public int cscLength = 3;

    /**
     * Static, so one watcher is shared by every instance. Each createTextWatcher call replaces it,
     * and the watcher reports to the listener of the view that created it.
     */
    public static TextWatcher textWatcher;

    /**
     * These static accessors let the anonymous and inner classes reach the instance's binding,
     * listener and card picker.
     */
    public static NfsPaymentCardDetailsBinding getBinding(PaymentCardDetailsCustomView view) {
        return view.binding;
    }

    public static PaymentFormListener getPresenter(PaymentCardDetailsCustomView view) {
        return view.listener;
    }

    public static void openCardPicker(PaymentCardDetailsCustomView view) {
        view.showCardPicker();
    }

    public static TextWatcher getTextWatcher() {
        return textWatcher;
    }

    /**
     * Must run before FieldListeners is built, because its constructor reads the watcher through
     * getTextWatcher. initView keeps that order.
     */
    public final void createTextWatcher() {
        textWatcher = new TextWatcher() {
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
                // The listener is null until setCardDetails, so edits made before then are
                // ignored.
                if (PaymentCardDetailsCustomView.getPresenter(PaymentCardDetailsCustomView.this) != null) {
                    PaymentCardDetailsCustomView.getPresenter(PaymentCardDetailsCustomView.this).onFormChanged(true);
                }
            }
        };
    }

    public PaymentCardDetailsCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean validate(List<String> errors) {
        FieldValidator binder = FieldValidator.getInstance();
        // Each call pairs a FieldRequirements key with its layout, its field and two labels. The
        // key strings must match those used in setCardInfoFields, setSecurityFields and
        // validateFields.
        binder.validateRequirement(requirements, "Scheme", binding.cardTypeLayout, context.getString(StringResources.fs_card_type), context.getString(StringResources.fs_please_choose), binding.cardType, errors);
        binder.validateRequirement(requirements, "CardNumber", binding.cardNumberLayout, context.getString(StringResources.fs_card_number), context.getString(StringResources.fs_please_enter), binding.cardNumber, errors);
        binder.validateRequirement(requirements, "NameOnCard", binding.nameOnCardLayout, context.getString(R_string.name), context.getString(StringResources.fs_as_shown_on_card), binding.nameOnCard, errors);
        binder.validateRequirement(requirements, "StartDate", binding.startDateLayout, context.getString(StringResources.fs_start_date), context.getString(StringResources.fs_mm_yyyy), binding.startDate, errors);
        binder.validateRequirement(requirements, "ExpiryDate", binding.expiryDateLayout, context.getString(StringResources.fs_expiry_date), context.getString(StringResources.fs_mm_yyyy), binding.expiryDate, errors);
        binder.validateRequirement(requirements, "CSCNumber", binding.securityCodeLayout, context.getString(StringResources.fs_security_code), context.getString(StringResources.fs_security_code), binding.securityCode, errors);
        binder.validateRequirement(requirements, "IssueNumber", binding.issueNumberLayout, context.getString(StringResources.fs_issue_number), context.getString(StringResources.fs_issue_number), binding.issueNumber, errors);
        binder.validateRequirement(requirements, "CustomerReference", binding.customerReferenceLayout, context.getString(StringResources.fs_customer_ref), context.getString(StringResources.fs_customer_ref), binding.customerReference, errors);
        // True only when the list is empty, so entries left by other sections also give false.
        return errors.size() == 0;
    }

    @Override
    public boolean submit(List<String> errors) {
        boolean valid = true;
        // fieldBinder is set in initView and requirements in setCardDetails. Until both are set,
        // submit returns true without checking or saving anything.
        if (fieldBinder != null && requirements != null) {
            if (validateFields(errors)) {
                // Details are saved only when validateFields adds no errors to the shared list.
                saveCardDetails();
            }
            // Any error in the list, including ones from other sections, makes the result false.
            if (errors.size() != 0) {
                valid = false;
            }
        }
        return valid;
    }

    @Override
    public void initView() {
        View v = inflate(getContext(), LayoutResources.nfs_payment_card_details, this);
        // Order matters: the watcher must exist before FieldListeners attaches it to each field.
        createTextWatcher();
        binding = NfsPaymentCardDetailsBinding.bind(v);
        fieldBinder = new FieldListeners(binding);
        // Tapping the card-type row opens the scheme picker.
        binding.cardTypeLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                openCardPicker(PaymentCardDetailsCustomView.this);
            }
        });
        ViewClickListener dateClickListener = new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // A tap while datePickerShowing is true is ignored, so a double tap opens only one
                // dialog.
                if (!datePickerShowing) {
                    datePickerShowing = true;
                    // The tapped view's id decides which date is edited: the startDate view gives
                    // a start picker, and any other view, here the expiry field, gives an expiry
                    // picker.
                    showDatePicker(view.getId() == getBinding(PaymentCardDetailsCustomView.this).startDate.getId());
                }
            }
        };
        binding.expiryDate.setOnClickListener(dateClickListener);
        binding.startDate.setOnClickListener(dateClickListener);
    }

    /**
     * Created once in initView. It initialises the four custom text fields, attaches the shared
     * watcher to all eight inputs, and makes focus on either date field act as a click.
     */
    public static class FieldListeners {

        public static void onNumberFocusChanged(View v, boolean hasFocus) {
            if (hasFocus) {
                v.callOnClick();
            }
        }

        public static void onDateFocusChanged(View v, boolean hasFocus) {
            if (hasFocus) {
                v.callOnClick();
            }
        }

        public FieldListeners(NfsPaymentCardDetailsBinding binding) {
            binding.cardNumber.init();
            binding.nameOnCard.init();
            binding.securityCode.init();
            binding.customerReference.init();
            binding.cardType.addTextChangedListener(getTextWatcher());
            binding.nameOnCard.addTextChangedListener(getTextWatcher());
            binding.cardNumber.addTextChangedListener(getTextWatcher());
            binding.customerReference.addTextChangedListener(getTextWatcher());
            binding.expiryDate.addTextChangedListener(getTextWatcher());
            binding.issueNumber.addTextChangedListener(getTextWatcher());
            binding.startDate.addTextChangedListener(getTextWatcher());
            binding.securityCode.addTextChangedListener(getTextWatcher());

            // Gaining focus, for example through keyboard navigation, calls callOnClick, which
            // runs dateClickListener. The datePickerShowing guard still applies.
            binding.expiryDate.setOnFocusChangeListener((v, hasFocus) -> PaymentCardDetailsCustomView.FieldListeners.onNumberFocusChanged(v, hasFocus));
            binding.startDate.setOnFocusChangeListener((v, hasFocus) -> PaymentCardDetailsCustomView.FieldListeners.onDateFocusChanged(v, hasFocus));
        }
    }

    /**
     * Lists AirportFilter's cards, passing the current paymentCard as the selection. A pick is
     * handled by onCardItemSelected.
     */
    public final void showCardPicker() {
        AirportFilter cardTypePicker = AirportFilter.getInstance();
        CardSchemeAdapter cardPickerAdapter = new CardSchemeAdapter(context, cardTypePicker.getCardList(), paymentCard);
        AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> PaymentCardDetailsCustomView.this.onCardItemSelected(cardTypePicker, parent, view, position, id);
        DialogHelper.showListDialog(context, cardPickerAdapter, onItemClickListener, 2, 0);
    }

    private void onCardItemSelected(AirportFilter cardTypePicker, AdapterView<?> parent, View view, int position, long id) {
        // position is looked up in getCardList() again, so that call must return the same list the
        // adapter showed.
        paymentCard = cardTypePicker.getCardList().get(position);
        binding.cardType.setText(paymentCard.getSchemeDisplayName());
        // The requirements are replaced by those of the card that findCard returns for this scheme
        // code. The shared AirportFilter then records the card type and surcharge.
        requirements = cardTypePicker.findCard(paymentCard.getSchemeCode()).getPaymentPageFieldRequirements();

        cardTypePicker.setCardType(CardTypeEnum.getFromScheme(paymentCard.getSchemeName()));
        cardTypePicker.setSurcharge(paymentCard.getSurcharge());

        // Visibility, CSC length and editability are reapplied for the new scheme before the
        // listener hears onFormChanged(false) and then onCardSelected.
        applyRequirements(requirements);
        listener.onFormChanged(false);
        listener.onCardSelected();
    }

    public void showDatePicker(boolean start) {
        Locale deflocale = Locale.getDefault();
        // When the default language is French, the process-wide default is switched to UK while
        // the dialog is created and shown. It is restored on the last line of the method; any
        // other locale is left as it is.
        if (deflocale.getLanguage().equals("fr")) {
            Locale.setDefault(Locale.UK);
        }
        // Today's date bounds the picker: a start date cannot be after today, and an expiry date
        // cannot be before it.
        Calendar calendar = Calendar.getInstance(Locale.UK);
        DateSetListener listener = new DateSetListener(start);
        DatePickerDialogWrapper datePickerDialog = new DatePickerDialogWrapper(context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), false);
        if (start) {
            datePickerDialog.setDialogTitle(context.getString(StringResources.fs_start_date));
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        } else {
            datePickerDialog.setDialogTitle(context.getString(StringResources.fs_expiry_date));
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        }
        // After the bounds are set, the picker is moved to the stored date, or to today if there
        // is none.
        updateDatePicker(start, datePickerDialog);
        // Set here as well, so that direct calls to showDatePicker are also guarded.
        datePickerShowing = true;
        // Dismissal clears the flag, including a cancel.
        datePickerDialog.setOnDismissListener(d -> datePickerShowing = false);
        datePickerDialog.show();
        Locale.setDefault(deflocale);
    }

    /**
     * storedPaymentMethod must already be set by setCardDetails. For example, opening the expiry
     * picker with a stored expiry date moves the picker to that date; with no stored date, the
     * picker shows today.
     */
    public final void updateDatePicker(boolean start, DatePickerDialogWrapper datePickerDialog) {
        PaymentCardDetails cardDetails = storedPaymentMethod.getPaymentCardDetails();
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        if (start && cardDetails.getStartDate() != null) {
            calendar.setTime(cardDetails.getStartDateAsDate());
        } else if (!start && cardDetails.getExpiryDate() != null) {
            calendar.setTime(cardDetails.getExpiryDateAsDate());
        } else {
            calendar.setTime(new Date());
        }
        datePickerDialog.getDatePicker()
                .updateDate(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Built for each dialog with the start flag, so one class serves both date fields.
     */
    public class DateSetListener implements DatePickerDialog.OnDateSetListener {

        public boolean startDate;

        public DateSetListener(boolean start) {
            startDate = start;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            final Calendar selected = Calendar.getInstance(Locale.UK);
            selected.set(year, monthOfYear, dayOfMonth);
            // The month from DatePicker is zero-based, like Calendar's, so it is passed straight
            // through. The result is formatted with the shared card date format, and setting it on
            // the field fires the watcher.
            String newDate = DateFormats.getCardDateFormat().format(selected.getTime());
            if (startDate) {
                getBinding(PaymentCardDetailsCustomView.this).startDate.setText(newDate);
                // Focus moves to the next view below, so entry continues after the chosen date.
                getBinding(PaymentCardDetailsCustomView.this).startDate.focusSearch(View.FOCUS_DOWN).requestFocus();
            } else {
                getBinding(PaymentCardDetailsCustomView.this).expiryDate.setText(newDate);
                getBinding(PaymentCardDetailsCustomView.this).expiryDate.focusSearch(View.FOCUS_DOWN).requestFocus();
            }
            // Lets the next tap or focus open a dialog again.
            datePickerShowing = false;
        }

    }

    public void setCardDetails(PaymentFormListener listener, PaymentCard paymentCard,
                               StoredPaymentMethod storedPaymentMethod,
                               boolean cardEntryEnabled, FieldController fieldValidator) {
        this.listener = listener;
        this.storedPaymentMethod = storedPaymentMethod;
        this.paymentCard = paymentCard;
        this.cardEntryEnabled = cardEntryEnabled;
        this.fieldValidator = fieldValidator;
        // Requirements start from the defaults and are replaced only when a card is given and
        // AirportFilter finds its scheme code. For example, a null card keeps the defaults.
        requirements = FieldRequirements.createDefault();
        if (this.paymentCard != null && AirportFilter.getInstance().findCard(this.paymentCard.getSchemeCode()) != null) {
            requirements = AirportFilter.getInstance().findCard(this.paymentCard.getSchemeCode()).getPaymentPageFieldRequirements();
        }
        // Must come after initView, because applyRequirements works through binding.
        applyRequirements(requirements);
        listener.onFormChanged(true);
    }

    /**
     * Order matters: updateFieldEnabledState reads the issue-number row's visibility, which
     * setSecurityFields has just set.
     */
    public final void applyRequirements(FieldRequirements requirements) {
        setSecurityFields(requirements);
        if (cardEntryEnabled) {
            setCardInfoFields(requirements);
        }
        updateFieldEnabledState();
    }

    /**
     * Shows the card-info block, then shows each of its five rows whose key is mandatory or
     * optional and hides the rest.
     */
    private void setCardInfoFields(FieldRequirements requirements) {
        binding.cardInfoLayout.setVisibility(VISIBLE);
        if (requirements.isMandatoryOrOptional("Scheme")) {
            binding.cardTypeLayout.setVisibility(VISIBLE);
        } else {
            binding.cardTypeLayout.setVisibility(GONE);
        }

        if (requirements.isMandatoryOrOptional("StartDate")) {
            binding.startDateLayout.setVisibility(VISIBLE);
        } else {
            binding.startDateLayout.setVisibility(GONE);
        }

        if (requirements.isMandatoryOrOptional("ExpiryDate")) {
            binding.expiryDateLayout.setVisibility(VISIBLE);
        } else {
            binding.expiryDateLayout.setVisibility(GONE);
        }

        if (requirements.isMandatoryOrOptional("CardNumber")) {
            binding.cardNumberLayout.setVisibility(VISIBLE);
        } else {
            binding.cardNumberLayout.setVisibility(GONE);
        }

        if (requirements.isMandatoryOrOptional("NameOnCard")) {
            binding.nameOnCardLayout.setVisibility(VISIBLE);
        } else {
            binding.nameOnCardLayout.setVisibility(GONE);
        }
    }

    private void setSecurityFields(FieldRequirements requirements) {
        // The scheme codes AX, AXC and AXP count as amex. For example, AXP gives cscLength 4, a
        // 4-character filter and the 4-digit hint, while a null card or a blank code gives 3.
        boolean amex = paymentCard != null && StringUtils.isNotBlank(paymentCard.getSchemeCode()) &&
                (paymentCard.getSchemeCode().equals(CardTypeEnum.AX.name())
                        || paymentCard.getSchemeCode().equals(CardTypeEnum.AXC.name())
                        || paymentCard.getSchemeCode().equals(CardTypeEnum.AXP.name()));

        cscLength = amex ? 4 : 3;
        // setFilters replaces any filters already on the field, so changing scheme from AXP to a
        // 3-digit scheme lowers the cap to 3.
        binding.securityCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cscLength)});

        String cscHint = amex ? context.getString(StringResources.fs_csc_4_digits) : context.getString(StringResources.fs_csc_3_digits);
        binding.securityCode.setHint(cscHint);

        if (requirements.isMandatoryOrOptional("CSCNumber")) {
            binding.securityCodeLayout.setVisibility(VISIBLE);
        } else {
            binding.securityCodeLayout.setVisibility(GONE);
        }

        if (requirements.isMandatoryOrOptional("IssueNumber")) {
            binding.issueNumberLayout.setVisibility(VISIBLE);
        } else {
            binding.issueNumberLayout.setVisibility(GONE);
        }

        if (requirements.isMandatoryOrOptional("CustomerReference")) {
            binding.customerReferenceLayout.setVisibility(VISIBLE);
        } else {
            binding.customerReferenceLayout.setVisibility(GONE);
        }
        // Borders and IME actions depend on what is shown ahead of each row. The issue-number row
        // gets the top-border background when card entry is enabled or CSC is visible, and the
        // customer-reference row also gets it when issue number is visible. The fields ahead of
        // these rows switch to IME action Next.
        if (cardEntryEnabled) {
            binding.securityCodeLayout.setBackgroundResource(DrawableResources.white_border_transparent_top);
        }
        if (cardEntryEnabled || (binding.securityCodeLayout.getVisibility() == VISIBLE)) {
            binding.issueNumberLayout.setBackgroundResource(DrawableResources.white_border_transparent_top);
            binding.securityCode.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        if (cardEntryEnabled || (binding.securityCodeLayout.getVisibility() == VISIBLE) || (binding.issueNumberLayout.getVisibility() == VISIBLE)) {
            binding.customerReferenceLayout.setBackgroundResource(DrawableResources.white_border_transparent_top);
            binding.securityCode.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            binding.issueNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }

        // The scan button is shown only with card entry enabled and a camera that can read cards.
        // Its click casts the context to NFSPaymentActivityLegacy, so the view must be hosted by
        // that activity for the scan to start.
        if (cardEntryEnabled && CardIOActivity.canReadCardWithCamera()) {
            binding.scanCardButton.setVisibility(VISIBLE);
            binding.scanCardButton.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    ((NFSPaymentActivityLegacy) PaymentCardDetailsCustomView.this.context).startCardScan();
                }
            });
        } else {
            binding.scanCardButton.setVisibility(GONE);
        }
    }

    public final void updateFieldEnabledState() {
        // cardNumber is always passed true. The security code's flag follows the issue-number row:
        // true, with issue number passed false, when that row is visible, and false otherwise.
        fieldValidator.setEditable(binding.cardNumber, true);
        if (binding.issueNumberLayout.getVisibility() == VISIBLE) {
            fieldValidator.setEditable(binding.securityCode, true);
            fieldValidator.setEditable(binding.issueNumber, false);
        } else {
            fieldValidator.setEditable(binding.securityCode, false);
        }
    }

    public final boolean validateFields(List<String> errors) {
        FieldValidator binder = FieldValidator.getInstance();
        // cardNumber and nameOnCard test the field's own visibility, while the other rows test
        // their layouts.
        if (TextUtils2.isVisible(binding.cardNumber) && requirements.isMandatory("CardNumber")) {
            binder.checkCardNumber(binding.cardNumber, errors, TextUtils2.getErrorLabel(StringResources.fs_card_number, StringResources.fs_card_number));
        }
        if (TextUtils2.isVisible(binding.nameOnCard) && requirements.isMandatory("NameOnCard")) {
            binder.checkName(binding.nameOnCard, errors, TextUtils2.getErrorLabel(R_string.name, R_string.name));
        }
        if (TextUtils2.isVisible(binding.startDateLayout) && requirements.isMandatory("StartDate")) {
            binder.checkDate(binding.startDate, errors, TextUtils2.getErrorLabel(StringResources.fs_start_date, StringResources.fs_start_date));
        }
        if (TextUtils2.isVisible(binding.expiryDateLayout) && requirements.isMandatory("ExpiryDate")) {
            binder.checkDate(binding.expiryDate, errors, TextUtils2.getErrorLabel(StringResources.fs_expiry_date, StringResources.fs_expiry_date));
        }
        if (TextUtils2.isVisible(binding.securityCodeLayout) && requirements.isMandatory("CSCNumber")) {
            // The length check uses cscLength, for example 4 for an AXP card.
            binder.checkLength(binding.securityCode, cscLength, errors, TextUtils2.getErrorLabel(StringResources.fs_security_code, StringResources.fs_security_code));
        }
        // Issue number and customer reference are checked whenever they are visible and hold text,
        // whether the requirement marks them mandatory or optional. The fields above are checked
        // only when visible and mandatory.
        if (TextUtils2.isVisible(binding.issueNumberLayout) && !TextUtils.isEmpty(binding.issueNumber.getText().toString())) {
            binder.checkIssueNumber(binding.issueNumber, errors, TextUtils2.getErrorLabel(StringResources.fs_issue_number, StringResources.fs_issue_number));
        }
        if (TextUtils2.isVisible(binding.customerReferenceLayout) && !TextUtils.isEmpty(binding.customerReference.getText().toString())) {
            binder.checkCustomerReference(binding.customerReference, errors, TextUtils2.getErrorLabel(StringResources.fs_customer_ref, StringResources.fs_customer_ref));
        }
        return errors.size() == 0;
    }

    public final void saveCardDetails() {
        // Each value is copied only from a visible row. The scheme code, name, type and country of
        // issue are copied only when card entry is enabled, which then requires a non-null
        // paymentCard.
        PaymentCardDetails cardDetails = storedPaymentMethod.getPaymentCardDetails();
        if (cardEntryEnabled) {
            cardDetails.setSchemeCode(paymentCard.getSchemeCode());
            cardDetails.setScheme(paymentCard.getSchemeName());
            cardDetails.setCardType(paymentCard.getType());
        }
        if (cardEntryEnabled) {
            cardDetails.setCountryOfIssue(AirportFilter.getInstance().getCountryOfIssue());
        }
        if (TextUtils2.isVisible(binding.cardNumber)) {
            cardDetails.setCardNumber(binding.cardNumber.getText().toString());
        }
        if (TextUtils2.isVisible(binding.nameOnCard)) {
            cardDetails.setNameOnCard(binding.nameOnCard.getText().toString());
        }
        if (TextUtils2.isVisible(binding.securityCodeLayout)) {
            cardDetails.setCscNumber(binding.securityCode.getText().toString());
        }
        if (TextUtils2.isVisible(binding.expiryDateLayout)) {
            cardDetails.setExpiryDate(binding.expiryDate.getText().toString());
        }
        if (TextUtils2.isVisible(binding.startDateLayout)) {
            cardDetails.setStartDate(binding.startDate.getText().toString());
        }
        if (TextUtils2.isVisible(binding.issueNumberLayout)) {
            cardDetails.setIssueNumber(binding.issueNumber.getText().toString());
        }
        if (TextUtils2.isVisible(binding.customerReferenceLayout)) {
            cardDetails.setCustomerReference(binding.customerReference.getText().toString());
        }
    }

    public void clearInvalidSecurityCode() {
        // Does nothing before initView. Otherwise it empties the security code when
        // TextUtils2.isValidInput rejects its text, and that setText fires the watcher.
        if (fieldBinder != null) {
            if (!TextUtils2.isValidInput(binding.securityCode.getText().toString())) {
                binding.securityCode.setText("");
            }
        }
    }

    public void fillFromCardIo(CreditCard scanResult) {
        // Only the card number is taken from a scan. setText fires the watcher, so the listener is
        // told of the change.
        binding.cardNumber.setText(scanResult.cardNumber);
    }
}
