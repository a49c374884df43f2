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

import unnamed.BillingAddressModule;
import unnamed.BookingStringIds;
import unnamed.CardPaymentModule;
import unnamed.CustomKeyboardHelper;
import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.ExtraOptionModule;
import unnamed.FeatureToggles;
import unnamed.FlowType;
import unnamed.FormModule;
import unnamed.LayoutIds;
import unnamed.ModalLinkModule;
import unnamed.NFSBookingManager;
import unnamed.NFSModuleFragment;
import unnamed.OptionalExtrasModule;
import unnamed.OptionalExtrasStore;
import unnamed.PassengerSummaryModule;
import unnamed.PaymentMethodType;
import unnamed.StoredCardModule;
import unnamed.ToggledModule;
import unnamed.ViewIds;

/**
 * Payment step of the booking flow for a stored card. It builds the form modules and checks them
 * before the flow continues.
 */
public class NFSPaymentDetailsFragment extends NFSModuleFragment implements CustomKeyboardHelper.KeyboardListener {
    public CardPaymentModule cardPaymentView;
    public NFSBookingManager manager = NFSBookingManager.getInstance();
    public OptionalExtrasStore optionalExtras = OptionalExtrasStore.INSTANCE;
    public FeatureToggles featureToggles;

    public CustomKeyboardHelper keyboardHelper;

    /**
     * The argument bundle is always empty.
     */
    public static NFSPaymentDetailsFragment newInstance() {
        NFSPaymentDetailsFragment adapter = new NFSPaymentDetailsFragment();
        Bundle args = new Bundle();
        adapter.setArguments(args);
        return adapter;
    }

    @Override
    public void setupKeyboard() {
        // Hides the system soft keyboard so card input goes through the in-layout KeyboardView.
        // This must run before populateItems, because the card module receives keyboardHelper when
        // it is built.
        final FragmentActivity activity = getActivity();
        keyboardHelper = new CustomKeyboardHelper(activity, (KeyboardView) activity.findViewById(ViewIds.keyboardview), this);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void populateItems() {
        // Cleared first so that a repeated call does not duplicate modules. The list keeps the
        // order in which modules are added below.
        modules.clear();
        // Any exception is only logged. Modules added before it stay in the list, and the later
        // ones are skipped.
        try {
            modules.add(new PassengerSummaryModule(getActivity(), PassengerTypeLegacy.ALL, listener));
            if(manager.hasExtraOption()){
                modules.add(new ExtraOptionModule(getActivity(), listener, false));
            }
            if (optionalExtras.getSelectedExtras() != null) {
                modules.add(new OptionalExtrasModule(getActivity(), listener, optionalExtras.getSelectedExtras(), true));
            }
            // The card, billing address and card entry modules appear only when the activity has a
            // default stored payment method. Otherwise cardPaymentView stays null.
            StoredPaymentMethod paymentMethod = ((NFSPaymentActivity) getActivity()).getDefaultPaymentMethod();
            if (paymentMethod != null) {
                PaymentCard foundCard = manager.findPaymentCard(paymentMethod.getCardDetails().getCardType());
                modules.add(new StoredCardModule(getActivity(), listener, paymentMethod, true, foundCard, 0));
                modules.add(new BillingAddressModule(getActivity(), listener, paymentMethod.getCardDetails().getBillingAddress()));
                cardPaymentView = new CardPaymentModule(getActivity(), listener, foundCard, paymentMethod, false, keyboardHelper);
                modules.add(cardPaymentView);
            }
            modules.add(new ModalLinkModule(getActivity(), listener, ModalTypeEnum.IMPORTANT_INFO, false));
            modules.add(new ModalLinkModule(getActivity(), listener, ModalTypeEnum.FORBIDDEN_ARTICLES, false));
            modules.add(new ModalLinkModule(getActivity(), listener, ModalTypeEnum.TERMS_AND_CONDITIONS, false));
            if(featureToggles.isEnabledFor(manager.getToggleKey())) {
                modules.add(new ToggledModule(getActivity(), listener));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public boolean validateFields(boolean verboseLog, List<String> validationFailures) {
        // A null list is replaced by a local one. Failures still count towards the result, but the
        // caller cannot read them.
        if (validationFailures == null) {
            validationFailures = new ArrayList<String>();
        }
        boolean hasPaymentView = false;
        FragmentActivity context = getActivity();
        // Without an activity no module is validated, and hasPaymentView stays false.
        if (context != null) {
            for (FormModule m : this.modules) {
                m.validate(validationFailures);
                if (m instanceof StoredCardModule) hasPaymentView = true;
            }
        }
        super.validateFields(verboseLog, validationFailures);
        // A StoredCardModule is required only when the total price is above zero. A zero total
        // passes without one.
        if(!hasPaymentView) {
            // No payment view but still need to pay?
            if(NFSBookingManager.getInstance().getTotalPrice().compareTo(BigDecimal.ZERO) > 0) {
                validationFailures.add("No Payment View");
            }
        }
        // True only when the modules, the superclass and the payment check all added no failure.
        return validationFailures.size() == 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only set when a stored payment method was found.
        if (cardPaymentView != null) {
            cardPaymentView.release();
        }
    }

    @Override
    public void submitForm() {
        super.submitForm();
        List<String> divWeb = new ArrayList<String>();
        // After validation passes, the list is empty, so any message in it comes from addWebData.
        if (validateFields(false, divWeb)) {
            //add WebData to div
            for (FormModule m : this.modules) {
                m.addWebData(divWeb);
            }
            // One to three messages are shown joined by newlines. Four or more are replaced by a
            // single generic message.
            if (divWeb.size() == 0) {
                //no validation messages
                listener.onContinue(null);
            } else if (divWeb.size() < 4) {
                //validation messages less than 4 so stick down the message
                DialogUtils.showAlert(getActivity(), null, StringUtils.join(divWeb, "\n"));
            } else {
                DialogUtils.showAlert(getActivity(), null, getString(BookingStringIds.fs_missing_fields_generic_error));
            }
        } else {
            //divWeb not empty so stick down the message
            if (divWeb.size() < 4) {
                divWeb.add(0, getString(BookingStringIds.fs_empty_fields_error));
                DialogUtils.showAlert(getActivity(), null, StringUtils.join(divWeb, "\n"));
            }
        }
    }

    @Override
    public void onFlowStart() {
        super.onFlowStart();
    }

    public CustomKeyboardHelper getKeyboardHelper() {
        return keyboardHelper;
    }

    @Override
    public void hideContinueButton() {
        getActivity().findViewById(ViewIds.continueButton).setVisibility(View.GONE);
    }

    @Override
    public void showContinueButton() {
        getActivity().findViewById(ViewIds.continueButton).setVisibility(View.VISIBLE);
    }

    @Override
    public FlowType getFlowType() {
        return FlowType.BOOK;
    }

    @Override
    public PaymentMethodType getPaymentMethodType() {
        return PaymentMethodType.SAVED_CARD;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFragment =
                inflater.inflate(LayoutIds.nfs_recycler_fragment, container, false);
        return viewFragment;
    }
}
