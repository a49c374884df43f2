/*
 * Builds the upgrade price breakdown screen from the incremental price response held by
 * UpgradeManager. onCreateView fetches the response and the per-type passenger counts, then
 * bindViews looks up the views and calls showPriceSummary. showPriceSummary writes the total, adds
 * one inflated row per passenger type with a nonzero count and finally adds the tax rows.
 * addTaxRows relies on buildTaxMap, which both returns the tax lines grouped by tax code and fills
 * the per-type tax total fields that updateConditionsVisibility then reads to show or hide the
 * total lines. Any exception along this path is caught and logged in bindViews, so a failure
 * leaves the screen partly filled.
 */
package com.ba.mobile.activity.upgrade.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.connect.xml.upgrade.Fare;
import com.ba.mobile.connect.xml.upgrade.FareSummary;
import com.ba.mobile.connect.xml.upgrade.GetMobileUpgradeIncrementalPriceResponse;
import com.ba.mobile.connect.xml.upgrade.Tax;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.enums.UpgradeModalTypeEnum;
import com.ba.mobile.enums.UpgradePriceTypeEnum;
import com.ba.mobile.ui.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import unnamed.ContextDataKey;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.ErrorLogger;
import unnamed.PriceBreakdownBaseFragment;
import unnamed.PriceFormatter;
import unnamed.ResourceHelper;
import unnamed.UpgradeHelper;
import unnamed.UpgradeManager;

/**
 * Shows the upgrade price breakdown per passenger type and the tax breakdown.
 */
public class UpgradePriceBreakdownFragment extends PriceBreakdownBaseFragment {

    public MyTextView headerValue;
    public LinearLayout priceBreakdownRow;
    public LinearLayout taxBreakdownRow;
    /**
     * Count of passengers per type, taken from the price response; showPriceSummary replaces it
     * with a sorted copy, and addPassengerRow reads the count for its own type from it.
     */
    public Map<PassengerTypeLegacy, Integer> passengerCounts;
    public GetMobileUpgradeIncrementalPriceResponse priceResponse;
    public View rootView;
    /**
     * Per-type tax totals as display text; each stays empty when that type's fare group is absent,
     * and updateConditionsVisibility treats empty as hidden.
     */
    public String adultTaxTotal = "";
    public String infantTaxTotal = "";
    public String childTaxTotal = "";
    public MyTextView taxDescriptionLabel;
    public MyTextView totalPaxType1;
    public MyTextView totalPaxType2;
    public MyTextView totalPaxType3;

    /**
     * Creates the fragment with the modal type stored in its argument bundle under the
     * FS_MODAL_TYPE key.
     */
    public static UpgradePriceBreakdownFragment newInstance(UpgradeModalTypeEnum modalTypeEnum) {
        final UpgradePriceBreakdownFragment targetFragment = new UpgradePriceBreakdownFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable(IntentExtraEnum.FS_MODAL_TYPE.key, modalTypeEnum);
        targetFragment.setArguments(bundle);
        return targetFragment;
    }

    @Override
    public AppSection getAppSection() {
        return AppSection.UPGRADE;
    }

    @Override
    public AppScreen getAnalyticsScreen() {
        return AppScreen.POU_PRICE_BREAKDOWN;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before bindViews, which finds every view, including the conditions
        // block, through it.
        rootView = inflater.inflate(R.layout.upgrade_price_breakdown_frag, container, false);
        // The response is read from the shared UpgradeManager, so it has to be stored there before
        // this fragment is shown; when it is null, showPriceSummary returns early and only the
        // static layout remains.
        priceResponse = UpgradeManager.getInstance().getIncrementalPriceResponse();
        passengerCounts = UpgradeHelper.getPassengerCounts(priceResponse);
        bindViews();
        return rootView;
    }

    public final void bindViews() {
        try {
            headerValue = (MyTextView) rootView.findViewById(R.id.headerValue);
            priceBreakdownRow = (LinearLayout) rootView.findViewById(R.id.priceBreakdownRow);
            taxBreakdownRow = (LinearLayout) rootView.findViewById(R.id.taxBreakdownRow);
            totalPaxType1 = (MyTextView) rootView.findViewById(R.id.totalPaxType1);
            totalPaxType2 = (MyTextView) rootView.findViewById(R.id.totalPaxType2);
            totalPaxType3 = (MyTextView) rootView.findViewById(R.id.totalPaxType3);
            // Called inside the try so that a failure while parsing amounts or reading fare
            // groups, such as an unknown fare type in addPassengerRow, is logged instead of ending
            // view creation.
            showPriceSummary();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public final void showPriceSummary(){
        if(priceResponse==null || priceResponse.getQuote() == null || priceResponse.getQuote().getFareSummary() == null ) {
            return;
        }
        final FareSummary fareSummary = priceResponse.getQuote().getFareSummary();
        if(fareSummary==null) {
            return;
        }
        // The header total is set before the passenger check, so it shows even when there are no
        // passenger counts; in that case no passenger or tax rows are added.
        headerValue.setText(PriceFormatter.formatPrice(fareSummary.getTotal().getTotalAmount()));
        if(passengerCounts==null || passengerCounts.isEmpty()) {
            return;
        }
        // Copying into a TreeMap orders the entries by the enum's declaration order, which fixes
        // the order of the passenger rows whatever the order of the source map.
        passengerCounts = new TreeMap<PassengerTypeLegacy, Integer>(passengerCounts);
        Set<Map.Entry<PassengerTypeLegacy, Integer>> set = passengerCounts.entrySet();
        for(Map.Entry<PassengerTypeLegacy, Integer> paxTypeMap : set ) {
            // Types with a zero count get no row; YOUNG_ADULT gets a passenger row here, while tax
            // lines are built only from adult, child and infant fares.
            if(paxTypeMap.getValue()>0) {
                switch(paxTypeMap.getKey()) {
                    case ADULT:
                        addPassengerRow(PassengerTypeLegacy.ADULT, fareSummary.getAdultFares().getFares());
                        break;
                    case YOUNG_ADULT:
                        addPassengerRow(PassengerTypeLegacy.YOUNG_ADULT, fareSummary.getYoungAdultFares().getFares());
                        break;
                    case INFANT:
                        addPassengerRow(PassengerTypeLegacy.INFANT, fareSummary.getInfantFares().getFares());
                        break;
                    case CHILD:
                        addPassengerRow(PassengerTypeLegacy.CHILD, fareSummary.getChildFares().getFares());
                        break;
                    default:
                        break;
                }
            }
        }
        // Tax rows are added once, after all passenger rows.
        addTaxRows(fareSummary);
    }


    public final void addPassengerRow(PassengerTypeLegacy passengerType, List<Fare> fareList) {
        // Each call inflates a fresh row and appends it to priceBreakdownRow, so calling it twice
        // for one type gives two rows.
        final View table = getActivity().getLayoutInflater().inflate(R.layout.upgrade_price_breakdown_row, null);
        final TextView paxTypeTitle = (MyTextView) table.findViewById(R.id.passengerTypeLbl);
        final TextView paxTypeValue = (MyTextView)table.findViewById(R.id.passengerTypeValue);
        final TextView additionalFareValue = (MyTextView)table.findViewById(R.id.additionalFareValue);
        final TextView additionalFeesValue = (MyTextView)table.findViewById(R.id.additionalFeeValue);
        final TextView additionalTaxValue = (MyTextView)table.findViewById(R.id.additionalTaxValue);
        final TextView additionalCostValue = (MyTextView)table.findViewById(R.id.additionalCostValue);
        double costPerPax = 0;
        if(fareList!=null && !fareList.isEmpty()) {
            for(final Fare fare : fareList) {
               // valueOf throws IllegalArgumentException for a fare type that is not a constant of
               // UpgradePriceTypeEnum, which bindViews logs, and no further rows are added. If one
               // fare type appears twice, its label shows the last amount while costPerPax
               // includes both.
               switch(UpgradePriceTypeEnum.valueOf(fare.getFareType())) {
                   case FARE:
                       additionalFareValue.setText(PriceFormatter.formatPrice(fare.getAmount()));
                       costPerPax = costPerPax + Double.parseDouble(fare.getAmount());
                       break;
                   case TAX:
                       additionalTaxValue.setText(PriceFormatter.formatPrice(fare.getAmount()));
                       costPerPax = costPerPax + Double.parseDouble(fare.getAmount());
                       break;
                   case CHARGE:
                       additionalFeesValue.setText(PriceFormatter.formatPrice(fare.getAmount()));
                       costPerPax = costPerPax + Double.parseDouble(fare.getAmount());
                       break;
               }
            }
        }

        // Per-passenger cost: for FARE "50.00", TAX "10.00" and CHARGE "5.00", costPerPax is 65.0,
        // which is shown here.
        additionalCostValue.setText(PriceFormatter.formatPrice(PriceFormatter.roundToString(costPerPax, 2)));
        // The count is present because showPriceSummary only calls this for types whose count is
        // above zero.
        final int numberOfPax = passengerCounts.get(passengerType).intValue();
        paxTypeTitle.setText(numberOfPax + " " + (numberOfPax > 1 ? passengerType.getDisplayNameForPlural() : passengerType.getDisplayName()));
        // Multiplying by the count gives the row total, e.g. 65.0 for 2 adults becomes 130.0,
        // shown under the title "2" followed by the plural display name.
        costPerPax = costPerPax * numberOfPax;
        paxTypeValue.setText(PriceFormatter.formatPrice(PriceFormatter.roundToString(costPerPax, 2)));
        priceBreakdownRow.addView(table);
    }

    public final void addTaxRows(FareSummary fareSummary) {
        // The map is a HashMap, so the order of the tax code rows is not defined.
        final Map<String, List<String>> taxMap = buildTaxMap(fareSummary);
        final Set<Map.Entry<String, List<String>>> sets = taxMap.entrySet();
        for(final Map.Entry<String, List<String>> tax : sets) {
            final LinearLayout layout = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.tax_breakdown_row, null);
            // The field is overwritten for each row, so after the loop it refers only to the label
            // of the last row added.
            taxDescriptionLabel = (MyTextView)layout.findViewById(R.id.taxDescriptionTypeLbl);
            if(!tax.getValue().isEmpty()) {
                for(final String values : tax.getValue()) {
                    layout.addView(createTaxValueView(values));
                }
            }
            taxDescriptionLabel.setText(tax.getKey());
            taxBreakdownRow.addView(layout);
        }
        // Runs after buildTaxMap has filled the per-type totals, which it reads.
        updateConditionsVisibility();

    }

    /**
     * Groups the taxes of each passenger type by tax code and stores the per-type totals.
     */
    public final Map<String, List<String>> buildTaxMap(FareSummary fareSummary) {
        double adultTotal = 0;
        double childTotal = 0;
        double infantTotal = 0;
        // Keys are tax codes; each value collects one formatted line per passenger type that has
        // that code, in the order adult, child, infant.
        final Map<String, List<String>> taxMap = new HashMap<String, List<String>>();

        // build up adult taxes first
        if(fareSummary.getAdultFares()!=null) {
            for(final Tax tax : fareSummary.getAdultFares().getTax()) {
                List<String> taxValues = null;
                // Reusing the existing list lets a code shared across types collect all its lines,
                // e.g. adult GB 10 and child GB 5 give GB a list of two lines, one marked per
                // adult and one per child.
                if(taxMap.containsKey(tax.getTaxCode())) {
                    taxValues = taxMap.get(tax.getTaxCode());
                } else {
                    taxValues = new ArrayList<String>();
                }
                taxValues.add(PriceFormatter.formatPrice(PriceFormatter.roundToString(Double.parseDouble(tax.getAmount()), 2)) + " (" + ResourceHelper.getString(R.string.upgrade_per_adult) + ")");
                // The running total sums the raw parsed amounts, not the formatted values; adult
                // GB 10 and YQ 5 give adultTotal 15.0.
                adultTotal += Double.parseDouble(tax.getAmount());
                taxMap.put(tax.getTaxCode(), taxValues);
            }
            // Set only when adult fares exist, so otherwise the field keeps its value and, from a
            // fresh fragment, stays empty and its total line is hidden.
            adultTaxTotal = PriceFormatter.formatPrice(PriceFormatter.roundToString(adultTotal, 2)) + " (" + ResourceHelper.getString(R.string.upgrade_per_adult) + ")";
        }


        // children
        if(fareSummary.getChildFares()!=null) {
            for(final Tax tax : fareSummary.getChildFares().getTax()) {
                List<String> taxValues = null;
                if(taxMap.containsKey(tax.getTaxCode())) {
                    taxValues = taxMap.get(tax.getTaxCode());
                } else {
                    taxValues = new ArrayList<String>();
                }
                taxValues.add(PriceFormatter.formatPrice(PriceFormatter.roundToString(Double.parseDouble(tax.getAmount()), 2)) + " (" + ResourceHelper.getString(R.string.upgrade_per_child) + ")");
                childTotal += Double.parseDouble(tax.getAmount());
                taxMap.put(tax.getTaxCode(), taxValues);
            }
            childTaxTotal = PriceFormatter.formatPrice(PriceFormatter.roundToString(childTotal, 2)) + " (" + ResourceHelper.getString(R.string.upgrade_per_child) + ")";
        }

        // infants
        if(fareSummary.getInfantFares()!=null) {
            for(final Tax tax : fareSummary.getInfantFares().getTax()) {
                List<String> taxValues = null;
                if(taxMap.containsKey(tax.getTaxCode())) {

                    taxValues = taxMap.get(tax.getTaxCode());
                } else {
                    taxValues = new ArrayList<String>();
                }
                taxValues.add(PriceFormatter.formatPrice(PriceFormatter.roundToString(Double.parseDouble(tax.getAmount()), 2)) + " (" + ResourceHelper.getString(R.string.upgrade_per_infant) + ")");
                infantTotal += Double.parseDouble(tax.getAmount());
                taxMap.put(tax.getTaxCode(), taxValues);
            }
            infantTaxTotal = PriceFormatter.formatPrice(PriceFormatter.roundToString(infantTotal, 2)) + " (" + ResourceHelper.getString(R.string.upgrade_per_infant) + ")";
        }

        return taxMap;
    }

    public final MyTextView createTaxValueView(String value) {
        // Builds one full-width, wrap-height grey text line at 12sp for a single tax amount, which
        // addTaxRows adds under the tax code label.
        final MyTextView view = new MyTextView(getActivity(), null, R.style.Content_VerySmall);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setTextColor(ResourceHelper.getColor(R.color.pencil_grey));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setLayoutParams(params);
        view.setText(value);
        return view;
    }

    public final void updateConditionsVisibility() {
        // The conditions block is hidden only when all three totals are empty, that is, none of
        // the adult, child or infant fare groups was present.
        if(adultTaxTotal.isEmpty() && childTaxTotal.isEmpty() && infantTaxTotal.isEmpty()){
            rootView.findViewById(R.id.taxBreakDownConditions).setVisibility(View.GONE);
        }
        else{
            rootView.findViewById(R.id.taxBreakDownConditions).setVisibility(View.VISIBLE);
        }
        // Each total line is filled from its field or hidden when the field is empty;
        // totalPaxType1, 2 and 3 hold the adult, child and infant totals.
        if(adultTaxTotal != null && !adultTaxTotal.isEmpty()){
            totalPaxType1.setText(adultTaxTotal);
        }
        else {
            totalPaxType1.setVisibility(View.GONE);
        }

        if(childTaxTotal != null && !childTaxTotal.isEmpty()){
            totalPaxType2.setText(childTaxTotal);
        }
        else {
            totalPaxType2.setVisibility(View.GONE);
        }

        if(infantTaxTotal != null && !infantTaxTotal.isEmpty()){
            totalPaxType3.setText(infantTaxTotal);
        }
        else {
            totalPaxType3.setVisibility(View.GONE);
        }
    }

    @Override
    public Map<String, Object> getContextData() {
        // Adds the POU sales-flow marker to the base class's context data under the sales-flow
        // key.
        final Map<String, Object> contextData = super.getContextData();
        contextData.put(ContextDataKey.SALES_FLOW.contextDataKey,
                ContextDataKey.SALES_FLOW_POU.contextDataKey);
        return contextData;
    }

}
