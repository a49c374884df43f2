/*
 * Shows the baggage allowance for an upgrade offer, using the incremental price response held by
 * UpgradeManager. onCreateView inflates the layout, and bindViews finds the views, fetches the
 * response, wires two link labels and calls updateBaggageDisplay. updateBaggageDisplay reads only
 * the first flight segment. It fills the adult bag count and copies it to the infant-with-bag row
 * when any passenger is an infant, and it shows the infant-without-bag row only when the segment
 * has an infant allowance. Analytics reports this screen under the upgrade section and the POU
 * sales flow.
 */
package com.ba.mobile.activity.upgrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ba.mobile.R;
import com.ba.mobile.connect.xml.upgrade.BaggageAllowance;
import com.ba.mobile.connect.xml.upgrade.GetMobileUpgradeIncrementalPriceResponse;
import com.ba.mobile.connect.xml.upgrade.POUFlightSegmentUpgrade;
import com.ba.mobile.connect.xml.upgrade.Passenger;
import com.ba.mobile.connect.xml.upgrade.ProductAttribute;
import com.ba.mobile.enums.HtmlTagEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.enums.UpgradeModalTypeEnum;
import com.ba.mobile.enums.UrlEnum;
import com.ba.mobile.ui.MyTextView;

import java.util.List;
import java.util.Map;

import unnamed.AnalyticsFragment;
import unnamed.AppScreen;
import unnamed.ErrorLogger;
import unnamed.AppSection;
import unnamed.ResourceUtils;
import unnamed.DebouncedClickListener;
import unnamed.StringUtils;
import unnamed.ContextDataKey;
import unnamed.UpgradeManager;

/**
 * Shows the baggage allowance of the upgrade offer.
 */
public class UpgradeBaggageAllowanceFragment extends AnalyticsFragment {

    /**
     * Read from the fragment arguments in updateBaggageDisplay; newInstance is the only shown code
     * that stores it.
     */
    public UpgradeModalTypeEnum modalType;

    public MyTextView adultBagText;
    public LinearLayout infantWithoutBagLayout;
    public LinearLayout infantWithBagLayout;
    public MyTextView infantWithBagText;
    public MyTextView infantWithoutBagText;
    public MyTextView essentialsText;
    public GetMobileUpgradeIncrementalPriceResponse priceResponse;

    public MyTextView allowancesAndChargesText;

    /**
     * Creates a new instance of UpgradeBaggageAllowanceFragment.
     *
     * @param modalType the modal enum
     * @return new instance of UpgradeBaggageAllowanceFragment
     */
    public static UpgradeBaggageAllowanceFragment newInstance(UpgradeModalTypeEnum modalType) {
        final UpgradeBaggageAllowanceFragment fragment = new UpgradeBaggageAllowanceFragment();

        final Bundle bundle = new Bundle();
        bundle.putSerializable(IntentExtraEnum.FS_MODAL_TYPE.key, modalType);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Returns 0 when the amount is empty or cannot be parsed; for example "2" gives 2 and "abc"
     * logs the NumberFormatException and gives 0.
     */
    public final int parseBagCount(BaggageAllowance baggageAllowance) {
        int bags = 0;
        try {
            if (!StringUtils.isEmpty(baggageAllowance.getAmount())) {
                bags = Integer.parseInt(baggageAllowance.getAmount());
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        return bags;
    }

    /**
     * Binds the views.
     *
     * @param view the view
     */
    public final void bindViews(View view) {
        try {
            // The response must be fetched before the click listeners are built, because they read
            // this field when tapped.
            priceResponse = UpgradeManager.getInstance().getIncrementalPriceResponse();
            adultBagText = view.findViewById(R.id.adultBagText);
            infantWithBagLayout = view.findViewById(R.id.infant_with_bagLL);
            infantWithBagText = view.findViewById(R.id.infant_with_bag_Text);
            infantWithoutBagLayout = view.findViewById(R.id.infant_without_bagLL);
            infantWithoutBagText = view.findViewById(R.id.infant_without_bag_Text);
            essentialsText = view.findViewById(R.id.baggage_essentials_Text);

            // On a tap, each product attribute is checked against the bag-link resource name,
            // ignoring case. A match turns the label into an HTML link whose URL is the base
            // baggage URL plus the attribute value. If several attributes match, the last one
            // wins, and with no match the label is unchanged.
            essentialsText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        for (ProductAttribute att : priceResponse.getUpgradeOffer().getProductAttributes()) {
                            if (att.getName().equalsIgnoreCase(ResourceUtils.getString(R.string.upgrade_bagLink))) {
                                StringBuilder url = new StringBuilder(UrlEnum.UPGRADE_BAGGAGE_BASE_LINK.getUrl()).append(att.getValue());
                                StringBuilder linkText = new StringBuilder(StringUtils.getLinkOpeningTag(url.toString()))
                                        .append(ResourceUtils.getString(R.string.upgrade_baggage_essentials)).append(HtmlTagEnum.HREF.getClosingTag());
                                StringUtils.setHtmlText(essentialsText, linkText.toString());
                            }
                        }
                    } catch (Exception ex) {
                        ErrorLogger.log(ex);
                    }
                }
            });

            allowancesAndChargesText = view.findViewById(R.id.upgrade_baggage_allowances_and_charges_text);
            // Works the same way as the essentials label, but matches the charges-link attribute
            // name and uses the allowances-and-charges label text.
            allowancesAndChargesText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        for (ProductAttribute att : priceResponse.getUpgradeOffer().getProductAttributes()) {
                            if (att.getName().equalsIgnoreCase(ResourceUtils.getString(R.string.upgrade_baggageChargesLink))) {
                                StringBuilder url = new StringBuilder(UrlEnum.UPGRADE_BAGGAGE_BASE_LINK.getUrl()).append(att.getValue());
                                StringBuilder linkText = new StringBuilder(StringUtils.getLinkOpeningTag(url.toString()))
                                        .append(ResourceUtils.getString(R.string.upgrade_baggage_allowances_and_charges)).append(HtmlTagEnum.HREF.getClosingTag());
                                StringUtils.setHtmlText(allowancesAndChargesText, linkText.toString());
                            }
                        }
                    } catch (Exception ex) {
                        ErrorLogger.log(ex);
                    }
                }
            });

            // Runs last so that every view it touches has already been found.
            updateBaggageDisplay();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    /**
     * Returns true at the first infant and stops the scan; a null list throws, the error is
     * logged, and the result is false.
     */
    public final boolean hasInfantPassenger(List<Passenger> passengerList) {
        boolean infantPresent = false;
        try {
            for (Passenger passenger : passengerList) {
                if (passenger.getPassengerTypeLegacy() == PassengerTypeLegacy.INFANT) {
                    infantPresent = true;
                    break;
                }
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        return infantPresent;
    }

    public final void showBagCount(BaggageAllowance allowance, MyTextView textView) {
        try {
            int bags = parseBagCount(allowance);
            // Only counts above 1 use the plural string, so 0 and 1 both get the singular form;
            // for example 3 gives the plural string filled with "3", and 0 gives the singular
            // string filled with "0".
            if (bags > 1) {
                textView.setText(ResourceUtils.getFormattedString(R.string.upgrade_bags, String.valueOf(bags)));
            } else {
                textView.setText(ResourceUtils.getFormattedString(R.string.upgrade_bag, String.valueOf(bags)));
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    public final void updateBaggageDisplay() {
        try {
            // The infant-without-bag row starts hidden and is shown below only when the segment
            // carries an infant allowance.
            hideInfantWithoutBag();

            // getArguments returns null if the fragment was not made by newInstance; the cast then
            // fails and the whole update is skipped and logged.
            modalType = (UpgradeModalTypeEnum) (getArguments().getSerializable(IntentExtraEnum.FS_MODAL_TYPE.key));

            if (null != priceResponse && null != priceResponse.getUpgradeOffer()
                    && null != priceResponse.getUpgradeOffer().getFlightSegmentUpgrade()
                    && priceResponse.getUpgradeOffer().getFlightSegmentUpgrade().size() > 0) {
                // Only the first flight segment of the offer is used for the allowance.
                POUFlightSegmentUpgrade segmentUpgrade = priceResponse.getUpgradeOffer().getFlightSegmentUpgrade().get(0);
                if (null != segmentUpgrade) {
                    if (null != segmentUpgrade.getBaggageAllowance()) {
                        boolean hasInfant = hasInfantPassenger(priceResponse.getUpgradeOffer().getPassengers());

                        showBagCount(segmentUpgrade.getBaggageAllowance(), adultBagText);

                        // An infant with a bag gets the same count as an adult, so its text is
                        // copied from the adult row after that row is filled.
                        if (hasInfant) {
                            infantWithBagLayout.setVisibility(View.VISIBLE);
                            infantWithBagText.setText(adultBagText.getText());
                        } else {
                            // When the segment has no adult allowance at all, this row keeps the
                            // visibility it was inflated with.
                            infantWithBagLayout.setVisibility(View.GONE);
                        }
                    }

                    if (null != segmentUpgrade.getInfantBaggageAllowance()) {
                        infantWithoutBagLayout.setVisibility(View.VISIBLE);
                        showBagCount(segmentUpgrade.getInfantBaggageAllowance(), infantWithoutBagText);
                    } else {
                        hideInfantWithoutBag();
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    public final void hideInfantWithoutBag() {
        infantWithoutBagLayout.setVisibility(View.GONE);
    }

    @Override
    public AppSection getProductArea() {
        return AppSection.UPGRADE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.upgrade_baggage_allowance_frag, container, false);
        // The views are bound while the view is created, so the allowance is read once from the
        // response held at that moment.
        bindViews(view);
        return view;
    }

    @Override
    public Map<String, Object> getTrackingData() {
        Map<String, Object> data = super.getTrackingData();
        // Adds the POU sales-flow value to whatever tracking data the parent class supplies.
        data.put(ContextDataKey.SALES_FLOW.contextDataKey, ContextDataKey.SALES_FLOW_POU.contextDataKey);
        return data;
    }

    @Override
    public AppScreen getScreenName() {
        return AppScreen.POU_BAGGAGE_ALLOWANCE;
    }

}
