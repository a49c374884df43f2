/*
 * Shows the booking payment-details screen as a list of rows and checks it before payment.
 * buildItems fills the inherited rows list from the shared BookingState and PaymentInfoStore. The
 * card rows are added only when the hosting NFSPaymentActivity has a default stored payment
 * method. On continue, checkFields gathers missing-field messages from every row, from the base
 * class and from the amount-due check. Each row's invalid-field messages are then gathered, and
 * the screen either calls listener.onPayClicked or shows an alert. onStop releases the card input
 * row if one was built.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.ba.mobile.activity.book.nfs.NFSPaymentActivity;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.CardCountryItem;
import unnamed.BookingStringIds;
import unnamed.SavedCardItem;
import unnamed.KeyboardHelper;
import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.OptInItem;
import unnamed.PaymentValidator;
import unnamed.AppSection;
import unnamed.RowItem;
import unnamed.LayoutIds;
import unnamed.ModalLinkRow;
import unnamed.BookingState;
import unnamed.PromoCodeItem;
import unnamed.PaymentInfoStore;
import unnamed.PassengerTypeHeaderRow;
import unnamed.AppScreen;
import unnamed.StoredCardRow;
import unnamed.PaymentFooterItem;
import unnamed.ViewIds;

public class NFSPaymentDetailsFragment extends NFSRecyclerBaseFragment implements KeyboardHelper.VisibilityListener {
    /**
     * Card input row, set in buildItems only when a stored payment method exists and null
     * otherwise; kept so onStop can release it.
     */
    public SavedCardItem cardPaymentView;
    /**
     * Booking-wide singleton, read for opt-in, card lookup, selected payment and amount due.
     */
    public BookingState manager = BookingState.getInstance();
    public PaymentInfoStore optionalExtras = PaymentInfoStore.INSTANCE;
    /**
     * Consulted in buildItems with the selected payment to decide whether the footer row is added.
     */
    public PaymentValidator featureToggles;

    /**
     * Created in setupKeyboard and passed into the card input row; getKeyboardHelper exposes it.
     */
    public KeyboardHelper keyboardHelper;

    public static NFSPaymentDetailsFragment newInstance() {
        NFSPaymentDetailsFragment adapter = new NFSPaymentDetailsFragment();
        Bundle args = new Bundle();
        adapter.setArguments(args);
        return adapter;
    }

    @Override
    public void setupKeyboard() {
        // Hides the system soft keyboard so card input goes through the in-layout KeyboardView.
        // This must run before buildItems, because the card module receives keyboardHelper when
        // it is built.
        final FragmentActivity activity = getActivity();
        keyboardHelper = new KeyboardHelper(activity, (KeyboardView) activity.findViewById(ViewIds.keyboardview), this);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void buildItems() {
        // Clearing first means a second call rebuilds the list instead of appending duplicate
        // rows.
        rows.clear();
        // Any exception is logged and leaves only the rows added before it, so the screen may show
        // a partial list.
        try {
            rows.add(new PassengerTypeHeaderRow(getActivity(), PassengerTypeLegacy.ALL, listener));
            if(manager.isOptInRequired()){
                rows.add(new OptInItem(getActivity(), listener, false));
            }
            if (optionalExtras.getPromoCode() != null) {
                rows.add(new PromoCodeItem(getActivity(), listener, optionalExtras.getPromoCode(), true));
            }
            // The host activity must be an NFSPaymentActivity; otherwise the cast throws and the
            // catch below ends the build here.
            StoredPaymentMethod paymentMethod = ((NFSPaymentActivity) getActivity()).getDefaultPaymentMethod();
            if (paymentMethod != null) {
                // The card definition is looked up by the stored card's type, and the same
                // foundCard goes to both card rows.
                PaymentCard foundCard = manager.findPaymentCard(paymentMethod.getPaymentCardDetails().getCardType());
                rows.add(new StoredCardRow(getActivity(), listener, paymentMethod, true, foundCard, 0));
                rows.add(new CardCountryItem(getActivity(), listener, paymentMethod.getPaymentCardDetails().getCountryOfIssue()));
                // If setupKeyboard has not run yet, keyboardHelper is still null when it reaches
                // this row.
                cardPaymentView = new SavedCardItem(getActivity(), listener, foundCard, paymentMethod, false, keyboardHelper);
                rows.add(cardPaymentView);
            }
            rows.add(new ModalLinkRow(getActivity(), listener, ModalTypeEnum.IMPORTANT_INFO, false));
            rows.add(new ModalLinkRow(getActivity(), listener, ModalTypeEnum.FORBIDDEN_ARTICLES, false));
            rows.add(new ModalLinkRow(getActivity(), listener, ModalTypeEnum.TERMS_AND_CONDITIONS, false));
            if(featureToggles.isSupported(manager.getSelectedPayment())) {
                rows.add(new PaymentFooterItem(getActivity(), listener));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public boolean checkFields(boolean verboseLog, List<String> validationFailures) {
        // A null argument is replaced only locally, so a caller that passes null sees just the
        // boolean result.
        if (validationFailures == null) {
            validationFailures = new ArrayList<String>();
        }
        boolean hasPaymentView = false;
        FragmentActivity context = getActivity();
        // When the fragment is detached, the row checks are skipped and hasPaymentView stays
        // false.
        if (context != null) {
            for (RowItem m : this.rows) {
                m.addMissingFields(validationFailures);
                if (m instanceof StoredCardRow) hasPaymentView = true;
            }
        }
        // The base class may add further messages to the same list.
        super.checkFields(verboseLog, validationFailures);
        if(!hasPaymentView) {
            // No payment view but still need to pay?
            if(BookingState.getInstance().getAmountDue().compareTo(BigDecimal.ZERO) > 0) {
                validationFailures.add("No Payment View");
            }
        }
        // True only when no row, the base class or the amount check added a message.
        return validationFailures.size() == 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cardPaymentView != null) {
            cardPaymentView.release();
        }
    }

    @Override
    public void onContinue() {
        super.onContinue();
        List<String> divWeb = new ArrayList<String>();
        // checkFields fills divWeb, and it returns true only when divWeb is still empty, so the
        // loop below starts from an empty list.
        if (checkFields(false, divWeb)) {
            //add WebData to div
            for (RowItem m : this.rows) {
                m.addInvalidFields(divWeb);
            }
            // One to three messages are joined with newlines (two messages A and B show as
            // "A\nB"), while four or more are replaced by one generic message.
            if (divWeb.size() == 0) {
                //no validation messages
                listener.onPayClicked(null);
            } else if (divWeb.size() < 4) {
                //validation messages less than 4 so stick down the message
                DialogUtils.showAlert(getActivity(), null, StringUtils.join(divWeb, "\n"));
            } else {
                DialogUtils.showAlert(getActivity(), null, getString(BookingStringIds.fs_missing_fields_generic_error));
            }
        } else {
            //divWeb not empty so stick down the message
            if (divWeb.size() < 4) {
                // The header is prepended, so three missing-field messages produce a four-line
                // alert.
                divWeb.add(0, getString(BookingStringIds.fs_empty_fields_error));
                DialogUtils.showAlert(getActivity(), null, StringUtils.join(divWeb, "\n"));
            } else {
                DialogUtils.showAlert(getActivity(), null, getString(BookingStringIds.fs_missing_fields_generic_error));
            }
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
    public void hideContinueButton() {
        // The button is looked up in the hosting activity's layout, not in this fragment's view.
        getActivity().findViewById(ViewIds.continueButton).setVisibility(View.GONE);
    }

    @Override
    public void showContinueButton() {
        getActivity().findViewById(ViewIds.continueButton).setVisibility(View.VISIBLE);
    }

    @Override
    public AppSection getScreenSection() {
        return AppSection.BOOK;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.SAVED_CARD;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View viewFragment =
                inflater.inflate(LayoutIds.nfs_recycler_fragment, container, false);
        return viewFragment;
    }
}
