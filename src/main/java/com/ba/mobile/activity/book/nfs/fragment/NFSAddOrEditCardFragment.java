/*
 * Builds the payment screen, where a stored card is edited or a new one is entered, then checks
 * the form and hands the card to the listener to pay. initData chooses between the passed stored
 * method and a fresh one, and reads stored methods and billing countries from the hosting
 * activity. buildItems then lays out rows: a header, an optional notice and an optional voucher,
 * the stored cards, the card form, info links, an optional booking option and the agree button.
 * onContinue runs checkFields over those rows and either pays or shows one of several error
 * dialogs. The keyboardHelper built by setupKeyboard is passed into the card form.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ba.mobile.activity.book.nfs.NFSBaseActivity;
import com.ba.mobile.connect.json.nfs.customerdetails.GeographicalAddress;
import com.ba.mobile.connect.json.nfs.paymentoptions.CountryDetail;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCardDetails;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;

import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.AgreeButtonRow;
import unnamed.BookingOptionRow;
import unnamed.AirportFilter;
import unnamed.BookingSession;
import unnamed.CardForm;
import unnamed.DialogHelper;
import unnamed.RowItem;
import unnamed.KeyboardHelper;
import unnamed.LayoutResources;
import unnamed.ModalLinkRow;
import unnamed.OptionChecker;
import unnamed.PaymentNoticeRow;
import unnamed.R_id;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.StoredCardsRow;
import unnamed.StringResources;
import unnamed.PassengerTypeHeaderRow;
import unnamed.VoucherRow;
import unnamed.VoucherCache;

public class NFSAddOrEditCardFragment extends NFSRecyclerBaseFragment implements KeyboardHelper.Listener {

    public KeyboardHelper keyboardHelper;
    public PaymentCard selectedCard;
    @Nullable
    public CardForm cardForm;
    public StoredPaymentMethod storedPaymentMethod;
    public List<StoredPaymentMethod> storedPaymentMethods;
    public List<CountryDetail> countries;
    public OptionChecker optionChecker;

    public BookingSession bookingSession = BookingSession.getInstance();
    public VoucherCache voucherState = VoucherCache.INSTANCE;

    /**
     * A null card is allowed; initData then treats the screen as adding a new card.
     */
    public static NFSAddOrEditCardFragment newInstance(StoredPaymentMethod paymentCard) {
        NFSAddOrEditCardFragment fragment = new NFSAddOrEditCardFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(IntentExtraEnum.FS_PAYMENT_CARD.key, paymentCard);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.ADD_PAYMENT_CARDS;
    }

    @Override
    public void initData() {
        storedPaymentMethod = (StoredPaymentMethod) getArguments().getSerializable(IntentExtraEnum.FS_PAYMENT_CARD.key);
        if (storedPaymentMethod == null) {
            storedPaymentMethod = new StoredPaymentMethod();
            storedPaymentMethod.setPaymentCardDetails(new PaymentCardDetails());
            // New cards start with the customer's contact address as the billing address, or with
            // an empty address when no customer details are loaded.
            GeographicalAddress address = bookingSession.getCustomerDetails() != null ? bookingSession.getCustomerDetails().getContactDetails().getAddress() : new GeographicalAddress();
            storedPaymentMethod.getPaymentCardDetails().setBillingAddress(address);
            storedPaymentMethod.setSelected(true);
        } else {
            // When the signed-in user is not the one making the booking, the stored card's billing
            // address is blanked rather than shown.
            if (bookingSession.getCustomerDetails() != null && !bookingSession.getCurrentUserId().equals(bookingSession.getBookingUserId())) {
               storedPaymentMethod.getPaymentCardDetails().setBillingAddress(new GeographicalAddress());
            }
            // Looks up the card type by the stored card's scheme code, so the form can start with
            // that type selected.
            selectedCard = AirportFilter.getInstance().findCard(storedPaymentMethod.getPaymentCardDetails().getSchemeCode());
        }
        // Casting a null activity yields null, so while the fragment is detached both lists stay
        // null and are passed to StoredCardsRow as null.
        if ( ((NFSBaseActivity.PaymentHost) getActivity()) != null) {
            storedPaymentMethods = ((NFSBaseActivity.PaymentHost) getActivity()).getPaymentOptionsResponse().getStoredPaymentMethods();
            countries = ((NFSBaseActivity.PaymentHost) getActivity()).getPaymentOptionsResponse().getBillingCountryData().getBillingCountries();
        }
        super.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.nfs_recycler_fragment, container, false);
    }

    @Override
    public AppSection getScreenSection() {
        return AppSection.BOOK;
    }

    @Override
    public void setupKeyboard() {
        Activity activity = getActivity();
        keyboardHelper = new KeyboardHelper(activity, (KeyboardView)activity.findViewById(R_id.keyboardview), this);       
    }


    public KeyboardHelper getKeyboardHelper() {
        return keyboardHelper;
    }
    
    @Override
    public void buildItems() {
        // keyboardHelper is passed as it stands, so the form receives null if setupKeyboard has
        // not run yet.
        cardForm = new CardForm(getActivity(), listener, selectedCard, storedPaymentMethod, true, keyboardHelper);

        ((NFSBaseActivity.PaymentHost) getActivity()).getContinueButton().setVisibility(View.GONE);

        // Cleared first so that a rebuild replaces the rows instead of appending a second set.
        rows.clear();
        rows.add(new PassengerTypeHeaderRow(getActivity(), PassengerTypeLegacy.ALL, listener));

        if (bookingSession.hasPaymentNotice()) {
            rows.add(new PaymentNoticeRow(getActivity(), listener, true));
        }

        if (voucherState.getFirstVoucher() != null) {
            rows.add(new VoucherRow(getActivity(), listener, voucherState.getFirstVoucher(), true));
        }

        rows.add(new StoredCardsRow(getActivity(), listener, true, storedPaymentMethods, countries));

        rows.add(cardForm);

        rows.add(new ModalLinkRow(getActivity(), listener, ModalTypeEnum.IMPORTANT_INFO, false));
        rows.add(new ModalLinkRow(getActivity(), listener, ModalTypeEnum.FORBIDDEN_ARTICLES, false));
        rows.add(new ModalLinkRow(getActivity(), listener, ModalTypeEnum.TERMS_AND_CONDITIONS, false));

        // The booking option row is added only when optionChecker accepts the session's booking
        // options.
        if(optionChecker.isEnabled(bookingSession.getBookingOptions())) {
            rows.add(new BookingOptionRow(getActivity(), listener));
        }

        rows.add(new AgreeButtonRow(getActivity(), listener, getString(StringResources.fs_agree_pay)));
    }

    @Override
    public boolean checkFields(boolean honestly, List<String> missingFields) {
        // A null list is replaced by a local one, so the caller then learns only the boolean
        // result; that result is true only if no row reported a missing field.
        if (missingFields == null) {
            missingFields = new ArrayList<String>();
        }
        // Rows are asked for missing fields only while attached; when detached, no row is queried
        // here.
        if (getActivity() != null) {
            for (final RowItem formRow : rows) {
                formRow.addMissingFields(missingFields);
            }
        }

        super.checkFields(honestly, missingFields);

        return (missingFields.size() == 0);
    }

    public void setScannedCard(CreditCard scannedCard) {
        // A card scanned before buildItems has created the form is dropped.
        if (cardForm != null) {
            cardForm.applyScannedCard(scannedCard);
        }
    }

    @Override
    public void onContinue() {
        super.onContinue();
        final List<String> missingFields = new ArrayList<String>();
        // Empty fields are checked first, then invalid ones. For example, two invalid fields give
        // a dialog listing both on separate lines, while four or more give the generic message.
        if (checkFields(false, missingFields) == true) {
            for (final RowItem formRow : rows) {
                formRow.addInvalidFields(missingFields);
            }
            if (missingFields.size() == 0) {
                // Only a form with no missing and no invalid fields reaches payment.
                listener.onPayClicked(storedPaymentMethod);
            } else if (missingFields.size() < 4) {
                DialogHelper.showDialog(getActivity(), getString(StringResources.fs_check_fields_error), StringUtils.join(missingFields, "\n"));
            } else {
                DialogHelper.showDialog(getActivity(), null, getString(StringResources.fs_check_fields_generic_error));
            }
        } else {
            // A missing card type gets its own prompt, ahead of every other empty field.
            if (missingFields.contains(getString(StringResources.fs_card_type))) {
                DialogHelper.showDialog(getActivity(), getString(StringResources.fs_please_select), getString(StringResources.fs_card_type));
            } else {
                if (missingFields.size() < 4) {
                    DialogHelper.showDialog(getActivity(), getString(StringResources.fs_empty_fields_error), StringUtils.join(missingFields, "\n"));
                } else {
                    DialogHelper.showDialog(getActivity(), null, getString(StringResources.fs_missing_fields_generic_error));
                }
            }
        }
    }

    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void hideContinueButton() {
        getActivity().findViewById(R_id.continueButton).setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cardForm != null) {
            // Lets the card form pause its own work when the screen leaves the foreground.
            cardForm.pause();
        }
    }

}
