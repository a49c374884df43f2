/*
 * Builds the list of rows for paying with a stored card: the passenger list, then, when the
 * activity finds a default stored payment method, that card with its billing address and a
 * card-entry row, then three information modals. The base list fragment's hooks drive it, and the
 * keyboard that initRows creates is the one buildRows hands to the card-entry row. submitForm
 * checks in two passes: required fields through validate, then field contents through each row's
 * validateFields. Only when both passes yield no errors does it ask the host to submit payment;
 * otherwise it shows the errors or a generic message. onStop releases the card-entry row.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.NFSPaymentActivity;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.PassengerTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.AlertDialogHelper;
import unnamed.PaymentCardManager;
import unnamed.NumericKeyboardHelper;
import unnamed.ValidatableItem;
import unnamed.StoredCardItem;
import unnamed.PassengerListItem;
import unnamed.ModalInfoItem;
import unnamed.PaymentAddressItem;
import unnamed.CardEntryItem;
import unnamed.ContextDataKey;
import unnamed.AnalyticsTracker;

/**
 * Shows the stored payment card and the booking information before paying.
 */
public class NFSPaymentDetailsFragment extends NFSListBaseFragment {
    private static final String TAG = NFSPaymentDetailsFragment.class.getSimpleName();

    /**
     * Set only when buildRows finds a default payment method, and null otherwise; onStop uses the
     * null check to decide whether to release it.
     */
    CardEntryItem savedCardView;

    /*
        Custom keyboard
     */
    NumericKeyboardHelper keyboard;

    public static NFSPaymentDetailsFragment newInstance() {
        NFSPaymentDetailsFragment frag = new NFSPaymentDetailsFragment();

        // An empty Bundle is attached, so getArguments() returns a bundle with no keys rather than
        // null.
        Bundle args = new Bundle();
        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.nfs_list_fragment, container, false);
        return v;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    @Override
    protected void loadData() {
        AnalyticsTracker.trackEvent(ContextDataKey.NFS_SAVED_PAYMENT_CARD_SCREEN_SHOWN);
    }

    @Override
    protected void initRows() {
        keyboard = new NumericKeyboardHelper(getActivity(), listView, R.id.keyboardview, R.xml.nfs_numeric_keyboard_buttons);
        // The system soft keyboard is kept hidden, so typing goes through the custom numeric
        // keyboard created above.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void buildRows() {
        // Clearing first makes each call rebuild the rows instead of appending a second copy.
        rowItems.clear();

        // Any exception stops further rows from being added, and it is logged, not rethrown. Rows
        // added before the failure stay; for example, if the activity cast below fails, only the
        // passenger row remains.
        try {
            rowItems.add(new PassengerListItem(getActivity(), PassengerTypeEnum.ALL, host));

            // Add the default payment method
            StoredPaymentMethod defaultPaymentMethod = ((NFSPaymentActivity) getActivity()).findDefaultPaymentMethod();
            if (defaultPaymentMethod != null) {
                // The card type of the stored method selects the PaymentCard definition that both
                // the stored-card row and the entry row receive.
                PaymentCard paymentCard = PaymentCardManager.getInstance().findPaymentCard(defaultPaymentMethod.getCardDetails().getCardType());
                rowItems.add(new StoredCardItem(getActivity(), host, defaultPaymentMethod, true, paymentCard, 0));
                rowItems.add(new PaymentAddressItem(getActivity(), host, defaultPaymentMethod.getCardDetails().getBillingAddress()));
                savedCardView = new CardEntryItem(getActivity(), host, paymentCard, defaultPaymentMethod, false, keyboard);
                rowItems.add(savedCardView);
            }

            rowItems.add(new ModalInfoItem(getActivity(), host, ModalTypeEnum.IMPORTANT_INFO, false));
            rowItems.add(new ModalInfoItem(getActivity(), host, ModalTypeEnum.FORBIDDEN_ARTICLES, false));
            rowItems.add(new ModalInfoItem(getActivity(), host, ModalTypeEnum.TERMS_AND_CONDITIONS, false));
        } catch (Exception ex) {
            AnalyticsTracker.logException(ex, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The card row only exists when a stored payment method was found
        if (savedCardView != null) {
            savedCardView.release();
        }
    }

    @Override
    public boolean validate(boolean clearFailed, List<String> errors) {
        // A null list is replaced by a local one, so the caller sees no messages, but the returned
        // result still counts them.
        if (errors == null) {
            errors = new ArrayList<String>();
        }
        // Without an attached activity no row is checked, and only the base class check can add
        // errors.
        if (getActivity() != null) {
            for (ValidatableItem rowItem : rowItems) {
                rowItem.checkRequiredFields(errors);
            }
        }

        super.validate(clearFailed, errors);
        // True only when neither the rows nor the base check added a message.
        return (errors.size() == 0);
    }

    @Override
    public void submitForm() {
        super.submitForm();

        List<String> errors = new ArrayList<>();
        // validate fills errors with missing-field messages, and field contents are checked only
        // when nothing is missing.
        if (validate(false, errors)) {
            for (ValidatableItem rowItem : rowItems) {
                rowItem.validateFields(errors);
            }

            if (errors.size() == 0) {
                host.submitPayment((StoredPaymentMethod) null);
                AnalyticsTracker.trackEventWithValue(ContextDataKey.NFS_AGREE_AND_PAY_SAVED_CARD_CLICKED, 1);
            } else {
                // One to three errors are joined with newlines into one alert, so two errors "a"
                // and "b" show as "a\nb". Four or more show only the generic message.
                if (errors.size() < 4) {
                    AlertDialogHelper.showAlert(getActivity(), null, StringUtils.join(errors, "\n"));
                } else {
                    AlertDialogHelper.showAlert(getActivity(), null, getString(R.string.fs_missing_fields_generic_error));
                }
            }
        } else {
            // The empty-fields heading is put first. With four or more errors the generic message
            // is shown instead.
            if (errors.size() < 4) {
                // For example, two missing fields give a three-line alert: the heading, then each
                // message.
                errors.add(0, getString(R.string.fs_empty_fields_error));
                AlertDialogHelper.showAlert(getActivity(), null, StringUtils.join(errors, "\n"));
            } else {
                AlertDialogHelper.showAlert(getActivity(), null, getString(R.string.fs_missing_fields_generic_error));
            }
        }
    }

    /**
     * Returns null until initRows has created the keyboard.
     */
    public NumericKeyboardHelper getKeyboard() {
        return keyboard;
    }
}
