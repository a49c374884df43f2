/*
 * Builds the list of rows for paying with a stored card and checks it before payment. The base
 * class's initRecycler calls setupKeyboard before buildItems, so the KeyboardHelper created here
 * already exists when the SavedCardItem row receives it. buildItems fills the shared rows list
 * from BookingState, PaymentInfoStore and the host activity's default stored payment method.
 * checkFields and onContinue then walk the same rows to collect missing and invalid fields, and
 * either call listener.onPayClicked or show the errors in a dialog. onStop releases the saved card
 * row made by the latest buildItems.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.ba.mobile.activity.book.nfs.NFSPaymentActivityLegacy;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.BookingState;
import unnamed.CardCountryItem;
import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.AppSection;
import unnamed.KeyboardHelper;
import unnamed.LayoutResources;
import unnamed.ModalLinkRow;
import unnamed.OptInItem;
import unnamed.PassengerTypeHeaderRow;
import unnamed.PaymentFooterItem;
import unnamed.PaymentInfoStore;
import unnamed.StoredCardRow;
import unnamed.AppScreen;
import unnamed.PaymentValidator;
import unnamed.PromoCodeItem;
import unnamed.R_id;
import unnamed.RowItem;
import unnamed.SavedCardItem;
import unnamed.StringResources;

/**
 * Legacy payment details step, listing the stored payment method together with the booking
 * information and terms rows.
 */

public class NFSPaymentDetailsFragmentLegacy extends NFSRecyclerBaseFragment implements KeyboardHelper.VisibilityListener {

    public BookingState bookingState = BookingState.getInstance();
    public PaymentInfoStore paymentInfo = PaymentInfoStore.INSTANCE;
    public KeyboardHelper keyboardHelper;
    public PaymentValidator paymentValidator;
    /**
     * Kept so onStop can release it; buildItems replaces it whenever a default payment method is
     * found and leaves it unchanged otherwise.
     */
    public SavedCardItem savedCardItem;

    /**
     * Creates a new instance of {@link NFSPaymentDetailsFragmentLegacy}
     *
     * @return {@link NFSPaymentDetailsFragmentLegacy} instance
     */
    public static NFSPaymentDetailsFragmentLegacy newInstance() {
        NFSPaymentDetailsFragmentLegacy fragment = new NFSPaymentDetailsFragmentLegacy();
        // The bundle stays empty because the page reads all its data from the shared singletons.
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setupKeyboard() {

        FragmentActivity activity = getActivity();

        KeyboardView keyboardView = activity.findViewById(R_id.keyboardview);
        keyboardHelper = new KeyboardHelper(activity, keyboardView, this);
        // The system soft keyboard is kept hidden when the window gains focus, and the
        // KeyboardView found above is handed to KeyboardHelper instead.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void buildItems() {

        // Rows are rebuilt from scratch on each call; without clearing them, a second call would
        // duplicate every row.
        rows.clear();

        // Add in all the necessary rows required for this page

        try {
            // Passenger rows
            rows.add(new PassengerTypeHeaderRow(getActivity(), PassengerTypeLegacy.ALL, listener));

            if (bookingState.isOptInRequired()) {
                rows.add(new OptInItem(getActivity(), listener, false));
            }

            if (paymentInfo.getPromoCode() != null) {
                rows.add(new PromoCodeItem(getActivity(), listener, paymentInfo.getPromoCode(), true));
            }

            // The cast requires the host to be NFSPaymentActivityLegacy; any other host throws
            // ClassCastException, which the catch below logs, keeping only the rows added so far.
            StoredPaymentMethod selectedPaymentMethod = ((NFSPaymentActivityLegacy) getActivity()).findDefaultPaymentMethod();

            if (selectedPaymentMethod != null) {
                // The stored method's card type selects the matching PaymentCard, which the stored
                // card row and the saved card row share.
                PaymentCard paymentCard = bookingState.findPaymentCard(selectedPaymentMethod.getPaymentCardDetails().getCardType());

                rows.add(new StoredCardRow(getActivity(), listener, selectedPaymentMethod, true, paymentCard, 0));

                rows.add(new CardCountryItem(getActivity(), listener, selectedPaymentMethod.getPaymentCardDetails().getCountryOfIssue()));

                savedCardItem = new SavedCardItem(getActivity(), listener, paymentCard, selectedPaymentMethod, false, keyboardHelper);
                rows.add(savedCardItem);
            }

            // Important information and forbidden articles
            rows.add(new ModalLinkRow(getActivity(), listener, ModalTypeEnum.IMPORTANT_INFO, false));
            rows.add(new ModalLinkRow(getActivity(), listener, ModalTypeEnum.FORBIDDEN_ARTICLES, false));

            // The T&Cs row
            rows.add(new ModalLinkRow(getActivity(), listener, ModalTypeEnum.TERMS_AND_CONDITIONS, false));

            if (paymentValidator.isSupported(bookingState.getSelectedPayment())) {
                rows.add(new PaymentFooterItem(getActivity(), listener));
            }

        } catch (Exception e) {
            // Any failure stops row building partway; rows keeps what was added before it, and no
            // error reaches the caller.
            ErrorLogger.logException(e);
        }
    }

    @Override
    public boolean checkFields(boolean refresh, List<String> errors) {

        // A null list is replaced only locally, so errors are counted here but the caller never
        // sees them.
        if (errors == null) {
            errors = new ArrayList<String>();
        }

        // Collect the missing fields of every row and note whether a payment option row is present
        boolean isPaymentRowVisible = false;
        if (getActivity() != null) {
            for (RowItem row : rows) {
                row.addMissingFields(errors);

                // Only a StoredCardRow counts as a visible payment row, and it exists only when
                // buildItems found a default payment method.
                if (row instanceof StoredCardRow)
                    isPaymentRowVisible = true;
            }
        }

        // The base call refreshes the list only when refresh is true; its result is ignored.
        super.checkFields(refresh, errors);

        // For example, an amount due of 0.00 with no card row adds nothing, while 25.00 adds this
        // error and makes the check fail.
        if (!isPaymentRowVisible && BookingState.getInstance().getAmountDue().compareTo(BigDecimal.ZERO) > 0) {
            errors.add("No Payment View");
        }

        return (errors.size() == 0);
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.SAVED_CARD;
    }

    /**
     * Up to 3 messages are joined by newlines; 4 or more become one generic message. In the
     * missing-fields branch, 2 errors show the header plus 2 lines, while 4 or more show the
     * generic message.
     */
    @Override
    public void onContinue() {
        super.onContinue();

        List<String> errors = new ArrayList<>();
        // A true result means no fields are missing, so the list is still empty when invalid
        // fields are gathered into it.
        boolean needsContinue = checkFields(false, errors);

        if (needsContinue) {
            for (RowItem row : rows) {
                row.addInvalidFields(errors);
            }

            if (errors.size() == 0) {
                listener.onPayClicked(null);
            } else if (errors.size() < 4) {
                DialogUtils.showMessage(getActivity(), null, StringUtils.join(errors, "\n"));
            } else {
                DialogUtils.showMessage(getActivity(), null, getString(StringResources.fs_missing_fields_generic_error));
            }
        } else {
            if (errors.size() < 4) {
                // The header goes first, so 3 missing fields give a 4-line message.
                errors.add(0, getString(StringResources.fs_empty_fields_error));
                DialogUtils.showMessage(getActivity(), null, StringUtils.join(errors, "\n"));
            } else {
                DialogUtils.showMessage(getActivity(), null, getString(StringResources.fs_missing_fields_generic_error));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (savedCardItem != null) {
            // Only the item from the latest buildItems is released, because each new one replaces
            // the previous one in the field.
            savedCardItem.release();
        }
    }

    @Override
    public void initRecycler() {
        super.initRecycler();
    }

    public KeyboardHelper getKeyboardHelper() {
        return keyboardHelper;
    }

    @Override
    public void showContinueButton() {
        // Requires an attached activity whose layout contains continueButton.
        getActivity().findViewById(R_id.continueButton).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContinueButton() {
        getActivity().findViewById(R_id.continueButton).setVisibility(View.GONE);
    }

    @Override
    public AppSection getScreenSection() {
        return AppSection.BOOK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain fragmentList, which the base initRecycler looks up in this view.
        View view = inflater.inflate(LayoutResources.nfs_recycler_fragment, container, false);

        return view;
    }
}
