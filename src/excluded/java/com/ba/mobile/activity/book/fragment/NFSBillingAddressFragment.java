/*
 * Lists the passenger summary and the default stored payment method so the billing address can be
 * viewed or edited, then checks those rows when the form is submitted. The base class's setupViews
 * binds the list and calls buildRows, which asks the hosting NFSPaymentActivity for its default
 * payment method. On submit, required fields are checked first and field values only after that. A
 * fully valid form closes the screen with a back press; otherwise an alert lists the errors, or
 * shows a generic message once there are four or more.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.NFSPaymentActivity;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.PassengerTypeEnum;
import com.ba.mobile.ui.view.ViewType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.AlertDialogHelper;
import unnamed.ContextDataKey;
import unnamed.AnalyticsTracker;
import unnamed.PassengerListItem;
import unnamed.PaymentMethodItem;
import unnamed.ValidatableItem;

public class NFSBillingAddressFragment extends NFSListBaseFragment {

    private static final String TAG = NFSBillingAddressFragment.class.getSimpleName();

    /**
     * The view type goes into the fragment arguments under FS_VIEW_TYPE, so it survives the
     * fragment being recreated by the system.
     */
    public static NFSBillingAddressFragment newInstance(ViewType viewType) {
        
        NFSBillingAddressFragment fragment = new NFSBillingAddressFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentExtraEnum.FS_VIEW_TYPE.key, viewType);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout must contain R.id.fragmentList, because the base setupViews looks that id up
        // through the activity.
        View rootView = inflater.inflate(R.layout.nfs_list_fragment, container, false);
        return rootView;
    }

    @Override
    protected void setupViews() {
        // The base call binds the adapter and then calls buildRows, so the rows exist once this
        // returns.
        super.setupViews();
    }

    @Override
    protected void loadData() {
        AnalyticsTracker.trackEvent(ContextDataKey.NFS_VIEW_EDIT_BILLING_ADDRESS_SCREEN_SHOWN);
    }

    @Override
    protected void buildRows() {
        try {
            // The cast needs the host to be an NFSPaymentActivity; any other host throws, and the
            // catch below only logs it, leaving rowItems empty.
            NFSPaymentActivity activity = (NFSPaymentActivity)getActivity();
            StoredPaymentMethod storedCardDefault = activity.findDefaultPaymentMethod();

            // Clearing first means a repeated call replaces the two rows instead of adding a
            // second pair.
            rowItems.clear();

            rowItems.add(new PassengerListItem(getActivity(), PassengerTypeEnum.ALL, host));
            rowItems.add(new PaymentMethodItem(getActivity(), host, null, storedCardDefault, false, null));

        } catch (Exception ex) {
            AnalyticsTracker.logException(ex, false);
        }
    }

    @Override
    public boolean validate(boolean shouldRefresh, List<String> errors) {
        // refreshList passes null, so a throwaway list is used; the count still decides the result
        // but the messages are discarded.
        if (errors == null) {
            errors = new ArrayList<String>();
        }

        // With no activity attached, no fields are checked and the method returns true.
        if (getActivity() != null) {
            for (ValidatableItem item : rowItems) {
                item.checkRequiredFields(errors);
            }
        }

        // The base call only redraws the list when shouldRefresh is set; its own false result is
        // ignored here.
        super.validate(shouldRefresh, errors);
        return (errors.size() == 0);
    }

    @Override
    public void submitForm() {
        super.submitForm();
        List<String> errors = new ArrayList<String>();

        // checkFieldValues runs only after every required field is present, so value errors never
        // mix with missing-field errors.
        if (validate(false, errors)) {
            for (ValidatableItem item : rowItems) {
                item.checkFieldValues(errors);
            }
            if (errors.size() == 0) {
                // Going back returns to the screen that opened this one.
                getActivity().onBackPressed();

            } else if (errors.size() < 4) {
                // One to three value errors are joined one per line, so two errors give a two-line
                // alert.
                AlertDialogHelper.showAlert(getActivity(), null, StringUtils.join(errors, "\n"));

            } else {
                // Four or more value errors fall back to the generic message.
                AlertDialogHelper.showAlert(getActivity(), null, getString(R.string.fs_missing_fields_generic_error));
            }
        } else if (errors.size() < 4) {
            // The empty-fields heading goes first, so 3 missing fields give a 4-line alert. With 4
            // or more missing, the generic message is shown instead.
            errors.add(0, getString(R.string.fs_empty_fields_error));
            AlertDialogHelper.showAlert(getActivity(), null, StringUtils.join(errors, "\n"));
        } else {
            AlertDialogHelper.showAlert(getActivity(), null, getString(R.string.fs_missing_fields_generic_error));
        }
    }
}
