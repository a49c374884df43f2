/*
 * Lists the card choices for paying: a summary of all passengers, a new-card entry, one row per
 * stored payment method of the host NFSPaymentActivity, and a footer. Validation runs in two
 * passes over the same rows, first for empty fields and then for field content. Submitting closes
 * the screen with the back action when both pass, and otherwise shows the errors in an alert.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.NFSPaymentActivity;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.PassengerTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.AlertDialogHelper;
import unnamed.PaymentCardManager;
import unnamed.ValidatableItem;
import unnamed.CardSelectionFooter;
import unnamed.NewCardItem;
import unnamed.StoredCardItem;
import unnamed.PassengerListItem;
import unnamed.ContextDataKey;
import unnamed.AnalyticsTracker;

public class NFSPaymentCardSelection extends NFSListBaseFragment {

    private static final String tag = NFSPaymentCardSelection.class
            .getSimpleName();

    public static NFSPaymentCardSelection newInstance() {
        NFSPaymentCardSelection paymentCardSelection = new NFSPaymentCardSelection();
        paymentCardSelection.setArguments(new Bundle());
        return paymentCardSelection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nfs_list_fragment, container, false);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    @Override
    protected void loadData() {
        AnalyticsTracker.trackEvent(ContextDataKey.NFS_CHOOSE_PAYMENT_CARD_SCREEN_SHOWN);
    }

    @Override
    protected void buildRows() {
        rowItems.clear();

        // An exception is logged and leaves only the rows added before it, so the footer may be
        // missing; refreshList still runs afterwards.
        try {
            rowItems.add(new PassengerListItem(
                    getActivity(), PassengerTypeEnum.ALL, host));
            rowItems.add(new NewCardItem(getActivity(), host, false, null));

            // Needs the host activity to be an NFSPaymentActivity. A null or empty stored list
            // adds no card rows.
            List<StoredPaymentMethod> storedPaymentMethods = ((NFSPaymentActivity) getActivity()).getPaymentOptions().getStoredPaymentMethods();

            if (storedPaymentMethods != null && !storedPaymentMethods.isEmpty()) {
                for (int i = 0; i < storedPaymentMethods.size(); i++) {
                    StoredPaymentMethod storedPaymentMethod = storedPaymentMethods.get(i);

                    // Each stored card is matched to the card info the manager holds for its card
                    // type, and its list position i is passed to the row.
                    PaymentCard card = PaymentCardManager.getInstance().getPaymentCard(
                            storedPaymentMethod.getCard().getCardType());

                    rowItems.add(new StoredCardItem(getActivity(), host,
                            storedPaymentMethod, false, card, i));
                }
            }

            rowItems.add(new CardSelectionFooter(getActivity(), host));
        } catch (Exception e) {
            AnalyticsTracker.logException(e, false);
        }
        refreshList(true);
    }

    @Override
    public boolean validate(boolean silentError, List<String> errors) {

        // A null list is replaced by a local one, so the errors found then still decide the result
        // but are not seen by the caller.
        if (errors == null)
            errors = new ArrayList<String>();

        // Without an attached activity no row is checked.
        if (getActivity() != null)
            for (ValidatableItem item : rowItems)
                item.validateEmptyFields(errors);

        super.validate(silentError, errors);
        // Errors added by the base validate also count against the result.
        return errors.size() == 0;
    }

    @Override
    public void submitForm() {
        super.submitForm();

        List<String> erros = new ArrayList<String>();
        // Content checks with validateFields only run once no field is empty, and they add to the
        // same list.
        if (validate(false, erros)) {
            for (ValidatableItem item : rowItems) {
                item.validateFields(erros);
            }
            if (erros.size() == 0) {
                // Every check passed, so the screen closes through the back action.
                getActivity().onBackPressed();
            } else {
                // Up to three errors are listed one per line; four or more give a single generic
                // message.
                if (erros.size() < 4)
                    AlertDialogHelper.showAlert(getActivity(), null, StringUtils.join(erros, "\n"));
                else
                    AlertDialogHelper.showAlert(getActivity(), null, getString(R.string.fs_missing_fields_generic_error));
            }

        } else {
            // The empty-fields heading goes first in the alert. With four or more errors the
            // generic message is shown instead.
            if (erros.size() < 4) {
                erros.add(0, getString(R.string.fs_empty_fields_error));
                AlertDialogHelper.showAlert(getActivity(), null, StringUtils.join(erros, "\n"));
            } else {
                AlertDialogHelper.showAlert(getActivity(), null, getString(R.string.fs_missing_fields_generic_error));
            }
        }
    }

}
