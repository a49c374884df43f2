/*
 * Dialog that either explains an airport mismatch with bulleted notes or shows the chosen cabin's
 * fare, product name and brand attribute bullets, depending on the inherited cabinMismatch flag.
 * onCreate sets the layout and binds the views before either branch runs, because both branches
 * write to the bound fields. Each time window focus changes, the brand attribute container may be
 * shrunk to fit the screen. The continue button passes the details back to the hosting activity,
 * using continueWithCabin on a mismatch and continueWithFlight otherwise. The back button closes
 * the dialog and, on the inbound leg, also navigates back.
 */
package com.ba.mobile.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.BulletSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.availability.AvailabilityDetails;
import com.ba.mobile.connect.json.nfs.availability.CabinCombination;
import com.ba.mobile.connect.json.nfs.brandattributes.MessageAttributes;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.AttributesProvider;
import unnamed.AnalyticsManager;
import unnamed.ActionCallback;
import unnamed.AirportFilter;
import unnamed.AirportDatabase;
import unnamed.BaseDialog;
import unnamed.CabinPrice;
import unnamed.CabinProduct;
import unnamed.CabinClass2;
import unnamed.DensityUtils;
import unnamed.FlightPrice;
import unnamed.Logger;
import unnamed.SearchSession;
import unnamed.TextResources;

/**
 * Dialog built on BaseDialog that shows the fare quote for a cabin while selecting flights from the flight list
 */
public class AllCabinFareQuoteDialog extends BaseDialog {

    @BindView(R.id.bullet_list1)
    MyTextView bulletList1;
    @BindView(R.id.bullet_list2)
    MyTextView bulletList2;
    @BindView(R.id.product_name)
    MyTextView productName;
    @BindView(R.id.cabin_fare)
    MyTextView cabinFare;
    @BindView(R.id.item_alert_view_header)
    MyTextView alertHeader;
    @BindView(R.id.back_button)
    MyButton reselectButton;
    @BindView(R.id.continue_button)
    MyButton continueButton;
    @BindView(R.id.attribute_content_layout)
    LinearLayout attributeLayout;
    @BindView(R.id.brand_attributes_container)
    FrameLayout brandAttributeContainer;
    @BindView(R.id.fare_quote_layout)
    RelativeLayout fareQuoteLayout;
    /**
     * Only attributes whose reference equals this code, ignoring case, are added to the layout in
     * populateFareDetails.
     */
    private final String brandCode;
    /**
     * Passed on unfiltered to continueWithCabin; populateFareDetails iterates it directly, so it
     * has to be non-null when there is no cabin mismatch.
     */
    private List<MessageAttributes> attributes;

    /**
     * All arguments except the attribute list go to BaseDialog; the insurance flag is read again
     * here to choose between "HBO" and "NONHBO" as the brand code.
     */
    public AllCabinFareQuoteDialog(Context context, int cabinIndex, AvailabilityDetails details, int[] cabins, boolean brand, boolean insurance, boolean change, List<MessageAttributes> attributes, AnalyticsManager analyticsManager, ActionCallback actionCallback, AttributesProvider adobeData) {
        super(context, cabinIndex, details, cabins, brand, insurance, change, analyticsManager, actionCallback, adobeData);
        this.attributes = attributes;
        brandCode = insurance ? "HBO" : "NONHBO";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this has to
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558447);
        // Binding must come after setContentView so the annotated views exist; every step below
        // reads the bound fields.
        ButterKnife.bind(this);

        // update the tracking
        analyticsManager.logTransaction(getSection().appSection, getScreen().screenState, null, getTrackingValue());

        // The mismatch branch keeps the reselect button visible and shows airport notes; the other
        // branch hides those views and shows the fare instead.
        if (cabinMismatch) {
            showBulletLists();
        } else {
            populateFareDetails();
        }

        configureWindow();

        // Tapping outside cancels the dialog without going through setViewOnClickEvent, so no
        // continue or back action is taken.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Shows the reselect button and alert header, then writes one bullet for each end of the route
     * that fails the airport filter's match and hides the bullet for each end that matches. For
     * example, if only the arrival airport differs, bulletList1 is hidden and only bulletList2 is
     * filled.
     */
    private void showBulletLists() {
        reselectButton.setVisibility(View.VISIBLE);
        alertHeader.setVisibility(View.VISIBLE);
        alertHeader.setText(TextResources.getString(2131886868));
        if (!AirportFilter.getInstance().matchesDepartureAirport(availabilityDetails.getOriginCode())) {
            // The format string takes two arguments: first the display name of the airport from
            // the search session, then the display name of the flight's own airport.
            String text = String.format(TextResources.getString(2131886950),
                    AirportDatabase.getInstance().findAirport(SearchSession.getInstance(false).getOriginCode()).getDisplayName(),
                    AirportDatabase.getInstance().findAirport(availabilityDetails.getOriginCode()).getDisplayName());

            SpannableString overlay = new SpannableString(text);
            // The span covers the whole string, with a 12dp gap converted to pixels for the
            // current screen density.
            overlay.setSpan(new BulletSpan(DensityUtils.dpToPx(12)), 0, text.length(), 0);
            bulletList1.setText(overlay);
        } else {
            bulletList1.setVisibility(View.GONE);
        }
        if (!AirportFilter.getInstance().matchesArrivalAirport(availabilityDetails.getDestinationCode())) {
            String text = String.format(TextResources.getString(2131886951),
                    AirportDatabase.getInstance().findAirport(SearchSession.getInstance(false).getDestinationCode()).getDisplayName(),
                    AirportDatabase.getInstance().findAirport(availabilityDetails.getDestinationCode()).getDisplayName());

            SpannableString overlay = new SpannableString(text);
            overlay.setSpan(new BulletSpan(DensityUtils.dpToPx(12)), 0, text.length(), 0);
            bulletList2.setText(overlay);
        } else {
            bulletList2.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the mismatch-only views, then fills in the fare and product name from the cabin
     * combination that matches the flight's selected cabin on this leg and sits at cabinIndex, and
     * finally adds the brand attribute bullets.
     */
    private void populateFareDetails() {
        bulletList1.setVisibility(View.GONE);
        bulletList2.setVisibility(View.GONE);
        reselectButton.setVisibility(View.GONE);
        for (CabinCombination cabinCombination : availabilityDetails.getCabinList()) {
            // The inbound flag chooses which leg's cabin of the combination is compared.
            CabinClass2 type = cabinCombination.getCabin(inbound);
            if (type.equals(availabilityDetails.getFlightDetails().getCabinSelection())) {
                // indexOf returns the position of the first equal element, so the match depends on
                // how combinations compare for equality.
                if (availabilityDetails.getCabinList().indexOf(cabinCombination) == cabinIndex) {
                    // The fare is rounded, turned into an Integer, formatted, and prefixed with
                    // the currency symbol of the current search's currency.
                    String priceWithSeats = DensityUtils.getCurrencySymbol(AirportFilter.getInstance().getSearchParameters().getCurrency()) + DensityUtils.formatNumber(Integer.valueOf(DensityUtils.roundPrice(cabinCombination.getFare())));
                    cabinFare.setText(priceWithSeats);

                    // Takes the first price whose product cabin code equals the selected cabin's
                    // code; stays null if no price matches.
                    CabinProduct attribute = null;
                    for (FlightPrice price : availabilityDetails.getFlightDetails().getPrices()) {
                        CabinPrice cabinPrice = price.getPricing().getCabinPrices().get(type);
                        CabinProduct temp = cabinPrice.getProduct();
                        if (temp.getCabin().value().equals(type.getCabinCode())) {
                            attribute = temp;
                            break;
                        }
                    }

                    // The product name is preferred, then the cabin's localized display name; if
                    // both are empty, only an error is logged and the view keeps whatever text it
                    // already had.
                    if (attribute != null && StringUtils.isNotEmpty(attribute.getProductName())) {
                        productName.setText(attribute.getProductName());
                    } else {
                        String cabinName = getContext().getResources().getString(type.getDisplayNameResId());
                        if (StringUtils.isNotEmpty(cabinName)) {
                            productName.setText(cabinName);
                        } else {
                            Logger.error("Missing cabin name information");
                        }
                    }
                }
            }
        }

        // Each attribute with non-null text becomes a new text view with a 16px bullet gap. It is
        // added to the layout only when its reference matches brandCode, so the others are built
        // and then dropped.
        for (int i = 0; i < attributes.size(); i++) {
            MyTextView myTextView = new MyTextView(getContext());

            myTextView.setTextSize(16);
            myTextView.setTextColor(getContext().getResources().getColor(2131099964));
            myTextView.setPadding(0, (int) getContext().getResources().getDimension(R.dimen.grid_spacing_quarter), 0, 0);
            String attributeString = attributes.get(i).getText();
            if (attributeString != null) {
                SpannableString attributeSpannable = new SpannableString(attributeString);
                attributeSpannable.setSpan(new BulletSpan(16), 0, attributeString.length(), 0);
                myTextView.setVisibility(View.VISIBLE);
                myTextView.setText(attributeSpannable);
                if (attributes.get(i).getReference().equalsIgnoreCase(brandCode)) {
                    attributeLayout.addView(myTextView);
                }
            }

        }
    }

    /**
     * View heights are known only after layout, which is why the adjustment runs here; it runs on
     * every focus change, whether focus is gained or lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        adjustBrandContainerHeight();
    }

    /**
     * Limits the height of the brand attribute container when the fare quote layout is taller than the available
     * screen space.
     */
    private void adjustBrandContainerHeight() {
        // height of the fare quote layout
        int layout = fareQuoteLayout.getHeight();
        // available space
        int screen = getScreenHeight() - activity.getSupportActionBar().getHeight();
        // the padding at the top and bottom
        int paddings = DensityUtils.dpToPx(180) + DensityUtils.dpToPx(28);
        //if the layout is bigger than the screen
        if (layout > screen) {
            //size the brand container appropriately height
            ViewGroup.LayoutParams params = brandAttributeContainer.getLayoutParams();
            //we have to take the padding in account
            params.height = (screen - paddings);

            // Example: with 1800px of available height and 208dp of padding at a density of 3
            // (624px), the container is set to 1176px. The height is only ever reduced here and is
            // not restored later.
            brandAttributeContainer.setLayoutParams(params);
        }
    }

    @Override
    public String getTrackingName() {
        return AllCabinFareQuoteDialog.class.getSimpleName();
    }

    /**
     * Handles both buttons by view id. Every click ends with the dismiss after the switch,
     * including on continue, which has already dismissed before calling the activity.
     */
    @OnClick({R.id.continue_button, R.id.back_button})
    public void setViewOnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.continue_button:
                trackContinue();
                dismiss();
                // On a mismatch the activity also receives the cabin index and the full attribute
                // list.
                if (cabinMismatch) {
                    activity.continueWithCabin(cabinIndex, availabilityDetails, selectedCabins, attributes);
                } else {
                    activity.continueWithFlight(availabilityDetails, selectedCabins);
                }
                break;
            case R.id.back_button:
                dismissAndGoBack();
                break;
        }
        dismiss();
    }

    /**
     * Closing always happens; only on the inbound leg is the activity's back navigation triggered
     * as well.
     */
    private void dismissAndGoBack() {
        dismiss();

        if (inbound) {
            activity.onBackPressed();
        }
    }
}
