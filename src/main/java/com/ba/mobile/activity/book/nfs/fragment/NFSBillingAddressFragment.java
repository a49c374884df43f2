/*
 * Shows a billing address form, filled in from the host activity's default stored payment method,
 * and returns to the previous screen once its fields pass validation. buildItems creates the
 * header and form rows, and checkFields gathers missing fields from them. onContinue either goes
 * back or shows an error dialog, and onPause is passed on to the form.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ba.mobile.activity.book.nfs.NFSBaseActivity;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.ui.view.ViewType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.CardForm;
import unnamed.DialogHelper;
import unnamed.ErrorReporter;
import unnamed.LayoutResources;
import unnamed.RowItem;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.StringResources;
import unnamed.PassengerTypeHeaderRow;

public class NFSBillingAddressFragment extends NFSRecyclerBaseFragment {

    @Nullable
    public CardForm billingForm;

    /**
     * The view type is stored in the arguments under the view type key.
     */
    public static NFSBillingAddressFragment newInstance(ViewType viewType) {
        NFSBillingAddressFragment fragment = new NFSBillingAddressFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(IntentExtraEnum.FS_VIEW_TYPE.key, viewType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.BILLING_ADDRESS;
    }

    @Override
    public void initData() {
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
    public void buildItems() {
        // Any failure, such as a host activity that is not a PaymentHost, is reported and leaves
        // the rows as far as they got.
        try {
            // Pre-populates the billing address from the default stored payment method
            StoredPaymentMethod selected = ((NFSBaseActivity.PaymentHost)getActivity()).findDefaultPaymentMethod();
            rows.clear();
            rows.add(new PassengerTypeHeaderRow(getActivity(), PassengerTypeLegacy.ALL, listener));
            // The form is built with no selected card and no keyboard helper.
            billingForm = new CardForm(getActivity(), listener, null, selected, false, null);
            rows.add(billingForm);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public boolean checkFields(boolean honestly, List<String> missingFields) {
        // A null list is swapped for a local one, so only the boolean result reaches the caller.
        if (missingFields == null) {
            missingFields = new ArrayList<String>();
        }
        if (getActivity() != null) {
            for (final RowItem formRow : rows) {
                formRow.addMissingFields(missingFields);
            }
        }

        super.checkFields(honestly, missingFields);

        return (missingFields.size() == 0);
    }

    @Override
    public void onContinue() {
        super.onContinue();
        final List<String> missingFields = new ArrayList<String>();
        // Empty fields are checked before invalid ones; up to three invalid fields are listed by
        // name, one per line.
        if (checkFields(false, missingFields) == true) {
            for (final RowItem formRow : rows) {
                formRow.addInvalidFields(missingFields);
            }
            if (missingFields.size() == 0) {
                // A valid address simply returns to the previous screen.
                getActivity().onBackPressed();
            } else if (missingFields.size() < 4) {
                DialogHelper.showDialog(getActivity(), null, StringUtils.join(missingFields, "\n"));
            } else {
                DialogHelper.showDialog(getActivity(), null, getString(StringResources.fs_missing_fields_generic_error));
            }
        } else {
            // With four or more empty fields, the generic message is shown instead.
            if (missingFields.size() < 4) {
                // The heading goes first, so one empty field shows as two lines.
                missingFields.add(0, getString(StringResources.fs_empty_fields_error));
                DialogHelper.showDialog(getActivity(), null, StringUtils.join(missingFields, "\n"));
            } else {
                DialogHelper.showDialog(getActivity(), null, getString(StringResources.fs_missing_fields_generic_error));
            }
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        if (billingForm != null) {
            // Only a form that buildItems managed to create is paused.
            billingForm.pause();
        }
    }
}
