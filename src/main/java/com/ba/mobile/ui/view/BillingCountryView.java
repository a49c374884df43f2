package com.ba.mobile.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.paymentoptions.CountryDetail;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.ui.MyTextView;

import java.util.List;

import unnamed.AirportFilter;
import unnamed.BasePaymentView;
import unnamed.CountryListAdapter;
import unnamed.DialogUtils;
import unnamed.ExceptionLogger;
import unnamed.FieldValidator;
import unnamed.PaymentPresenter;
import unnamed.ViewClickListener;

/**
 * Payment row that shows the billing country and opens a picker. Once bound, validation requires a
 * country to be shown.
 */
public class BillingCountryView extends BasePaymentView {
    /// List of country details available
    List<CountryDetail> countries;
    /// The index of the selected country in the list
    private int selectedIndex;
    /// The view holder
    private ViewHolder viewHolder;
    /// Flag to denote if we are implementing the default card
    private boolean isDefaultCard;
    /// List of all stored cards
    List<StoredPaymentMethod> storedPaymentMethods;

    public BillingCountryView(Context context, PaymentPresenter presenter, boolean isDefaultCard, List<StoredPaymentMethod> cards, List<CountryDetail> countries) {
        super(context, presenter);
        this.isDefaultCard = isDefaultCard;
        this.storedPaymentMethods = cards;
        this.countries = countries;
    }

    @Override
    public int getViewType() {
        return ViewType.PAYMENT_BILLING_COUNTRY_VIEW.ordinal();
    }

    @Override
    public Object createViewHolder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(final View destView, int position) {
        try {
            // The holder is read from the view's tag, so the tag must already hold a ViewHolder.
            viewHolder = ((ViewHolder) destView.getTag());

            // set stored country
            final String storedCountry = AirportFilter.getInstance().getBillingCountry();

            // The stored country is displayed even when it is not in the list. The selected index
            // is then -1.
            showCountry(storedCountry, findCountryIndex(storedCountry));

            viewHolder.billingCountry.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // The picker opens at the current selection, which may be -1 when the stored
                    // country was not found.
                    showCountryPicker(selectedIndex);
                }
            });

            if (isDefaultCard) {
                viewHolder.divider.setVisibility(View.GONE);
            }

            // for default card row, if user has no saved cards, show country
            if (isDefaultCard && AirportFilter.getInstance().isDefaultCardAvailable() && storedPaymentMethods.size() == 0) {
                viewHolder.defaultCardLl.setVisibility(View.VISIBLE);
            } else {
                viewHolder.defaultCardLl.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Show a country picker dialog
     *
     * @param selectedIndex the selected index
     */
    private void showCountryPicker(int selectedIndex) {
        // No dialog is shown when there are no countries to pick from.
        if ((countries != null) && !countries.isEmpty()) {
            CountryListAdapter adapter = new CountryListAdapter(context, countries, selectedIndex);
            AdapterView.OnItemClickListener listener = this::onCountrySelected;
            DialogUtils.showListDialog(context, adapter, listener, 2, selectedIndex);
        }
    }

    /**
     * Country is selected, show it and pass it to the presenter
     *
     * @param i the index of the selected country
     */
    private void onCountrySelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The index comes from the adapter built on the same list, so it indexes countries
        // directly.
        showCountry(countries.get(i).getCountryName(), i);
        presenter.onBillingCountrySelected(countries.get(i));
    }

    /**
     * Find the index of the country
     *
     * @param country the country
     * @return the index in the list, or -1 if not found
     */
    private int findCountryIndex(String country) {
        for (CountryDetail countryDetail : countries) {
            // Names must match exactly. indexOf returns the first equal entry.
            if (countryDetail.getCountryName().equals(country)) {
                return countries.indexOf(countryDetail);
            }
        }
        return -1;
    }

    /**
     * @param storedCountry the country to show
     * @param selectedIndex the index of the country in the list
     */
    private void showCountry(String storedCountry, int selectedIndex) {
        // Recording the index makes the picker reopen at the last choice.
        viewHolder.billingCountry.setText(storedCountry);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getLayoutId() {
        return 2131558710;
    }

    @Override
    public boolean validate(List<String> invalidFields) {
        // Before binding there is nothing to check, so this passes. Afterwards the result covers
        // the whole list, so entries added earlier by other fields also make this false.
        if (viewHolder != null) {
            FieldValidator.getInstance().validateField(context.getString(2131886876), context.getString(2131887000), viewHolder.billingCountry, invalidFields);
            return invalidFields.isEmpty();
        } else {
            return true;
        }
    }

    @Override
    public boolean validateOptional(List<String> invalidFields) {
        // This row has no optional fields, so this check always passes.
        return true;
    }

    static class ViewHolder {
        @BindView(R.id.billingCountry)
        MyTextView billingCountry;

        @BindView(R.id.defaultCardLl)
        LinearLayout defaultCardLl;

        @BindView(R.id.divider)
        ImageView divider;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
