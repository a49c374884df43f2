/*
 * Card selection page of the payment flow. It lists the payer header, a billing country selector,
 * one row per stored card and an add-card row, all read from the host activity's payment options
 * response. onContinue validates in two passes: missing fields through checkFields, then invalid
 * fields from each row. When both passes are clear it goes back; otherwise a dialog lists up to
 * three messages, or shows a generic error when there are four or more.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.activity.book.nfs.NFSBaseActivity;
import com.ba.mobile.connect.json.nfs.paymentoptions.CountryDetail;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.PassengerTypeLegacy;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.AddCardRow;
import unnamed.AirportFilter;
import unnamed.AppSection;
import unnamed.CountrySelectionRow;
import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.PageType;
import unnamed.PassengerTypeHeaderRow;
import unnamed.RowItem;
import unnamed.StoredCardRow;
import unnamed.StringResources;
import unnamed.LayoutResources;

public class NFSPaymentCardSelection extends NFSRecyclerBaseFragment {

    /**
     * Billing countries read in onCreateView and handed to the country selection row.
     */
    public List<CountryDetail> countries;

    public NFSPaymentCardSelection() {

    }

    public static NFSPaymentCardSelection newInstance() {
        NFSPaymentCardSelection fragment = new NFSPaymentCardSelection();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public AppSection getScreenSection() {
        return AppSection.BOOK;
    }

    @Override
    public PageType getPageType() {
       return PageType.SELECT_CARD;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a payment host (either payment activity), or this cast throws
        // ClassCastException. Countries are read before the view is inflated.
        this.countries = ((NFSBaseActivity.PaymentHost)this.getActivity()).getPaymentOptionsResponse().getBillingCountryData().getBillingCountries();

        return inflater.inflate(LayoutResources.nfs_recycler_fragment, container, false);
    }

    @Override
    public void initRecycler() {
        super.initRecycler();
    }

    @Override
    public void buildItems() {

        // Cleared first so that rebuilding does not duplicate rows.
        this.rows.clear();

        // An exception is logged, and the rows built before it stay in the list.
        try {

            this.rows.add(new PassengerTypeHeaderRow(getActivity(), PassengerTypeLegacy.ALL, this.listener));

            this.rows.add(new CountrySelectionRow(this.getActivity(), this.listener, false, null, this.countries));

            List<StoredPaymentMethod> storedPayments = ((NFSBaseActivity.PaymentHost)this.getActivity()).getPaymentOptionsResponse().getStoredPaymentMethods();

            if(storedPayments != null && !storedPayments.isEmpty()) {

                for(int i =0; i < storedPayments.size(); i++) {

                    StoredPaymentMethod storedCard = storedPayments.get(i);

                    // Each stored card is matched to its card type by scheme code, and its index i
                    // is passed to its row.
                    PaymentCard card = AirportFilter.getInstance().findCard(storedCard.getPaymentCardDetails().getSchemeCode());

                    this.rows.add(new StoredCardRow(this.getActivity(), this.listener, storedCard, false, card, i));

                }

            }

            this.rows.add(new AddCardRow(this.getActivity(), this.listener));

        } catch(Exception ex) {
            ErrorLogger.logException(ex);
        }

        this.checkFields(true);
    }


    @Override
    public boolean checkFields(boolean selectedOnly, List<String> missing) {

        // A null list is replaced by a local one, so that caller gets nothing back.
        if(missing == null) missing = new ArrayList<>();

        // Rows report missing fields only while the fragment is attached; otherwise only the super
        // call can add to the list.
        if(this.getActivity() != null) {
            for(RowItem row : this.rows) {
                row.addMissingFields(missing);
            }
        }

        super.checkFields(selectedOnly, missing);

        // True only when neither the rows nor the super call reported anything missing.
        return missing.size() == 0;

    }

    @Override
    public void onContinue() {
        super.onContinue();
        // The same list collects missing fields and then invalid fields.
        List<String> missing = new ArrayList<>();
        if(checkFields(false, missing)) {
            for(RowItem row : this.rows) {
                row.addInvalidFields(missing);
            }
            if(missing.size() == 0) {
                this.getActivity().onBackPressed();
            }
            else {
                // For example, 2 invalid fields are joined one per line, while 4 or more give the
                // generic message.
                if(missing.size() < 4) {
                    DialogUtils.showDialog(this.getActivity(), null, StringUtils.join(missing, "\n"));
                } else {
                    DialogUtils.showDialog(this.getActivity(), null, getString(StringResources.fs_missing_fields_generic_error));
                }
            }
        } else {
            if(missing.size() < 4) {
                // The empty-fields heading is put first, so 3 missing fields produce 4 lines.
                missing.add(0, getString(StringResources.fs_empty_fields_error));
                DialogUtils.showDialog(this.getActivity(), null, StringUtils.join(missing, "\n"));
            } else {
                DialogUtils.showDialog(this.getActivity(), null, getString(StringResources.fs_missing_fields_generic_error));
            }
        }
    }

}
