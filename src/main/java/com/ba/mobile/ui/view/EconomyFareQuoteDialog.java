/*
 * Shows a bottom dialog with the economy fare choices, split into a hand-baggage-only (basic)
 * panel and a standard panel, on top of BaseDialog. BaseDialog supplies details, backEnabled,
 * showWarnings, showUpsell, seatIndexes, analyticsManager and activity. onCreate inflates and
 * binds the layout and logs the cabin screen. When warnings are on, airport-mismatch bullets
 * replace both fare panels. It then fills each panel from the economy entries in details' cabin
 * list, using the brand messages of cabin code "m". A choose click writes the tagged cabin into
 * details before going on to upsell or booking, and a focus change caps the attribute container
 * height.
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
import com.ba.mobile.connect.json.nfs.brandattributes.CabinAttributes;
import com.ba.mobile.connect.json.nfs.brandattributes.MessageAttributes;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttributesProvider;
import unnamed.CabinClass2;
import unnamed.AnalyticsManager;
import unnamed.ActionCallback;
import unnamed.AppSection;
import unnamed.AppScreen;
import unnamed.AirportDatabase;
import unnamed.TextResources;
import unnamed.DensityUtils;
import unnamed.SearchSession;
import unnamed.AirportFilter;
import unnamed.BaseDialog;

/**
 * Fields used below but not declared here (details, backEnabled, showWarnings, showUpsell,
 * seatIndexes, analyticsManager, activity) are inherited from BaseDialog.
 */
public class EconomyFareQuoteDialog extends BaseDialog {


    @BindView(R.id.economy_basic_header)
    MyTextView economyBasicHeader;

    @BindView(R.id.economy_basic_fare)
    MyTextView economyBasicFare;

    @BindView(R.id.economy_standard_header)
    MyTextView economyStandardHeader;

    @BindView(R.id.economy_standard_fare)
    MyTextView economyStandardFare;

    @BindView(R.id.bullet_list_1)
    MyTextView bulletList1;

    @BindView(R.id.bullet_list_2)
    MyTextView bulletList2;

    @BindView(R.id.economy_alert_header)
    MyTextView alertHeader;

    @BindView(R.id.economy_basic_choose_btn)
    MyButton economyBasicChooseBtn;

    @BindView(R.id.economy_standard_choose_btn)
    MyButton economyStandardChooseBtn;

    @BindView(R.id.reselect_button)
    MyButton reselectButton;

    @BindView(R.id.continue_button)
    MyButton continueButton;

    @BindView(R.id.standard_attribute_layout)
    LinearLayout standardAttributeLayout;

    @BindView(R.id.basic_attribute_layout)
    LinearLayout basicAttributeLayout;

    @BindView(R.id.economy_basic_layout)
    LinearLayout economyBasicLayout;

    @BindView(R.id.economy_standard_layout)
    LinearLayout economyStandardLayout;

    @BindView(R.id.airport_mismatch_layout)
    LinearLayout airportMismatchLayout;

    @BindView(R.id.brand_attribute_container)
    FrameLayout brandAttributeContainer;

    @BindView(R.id.fare_quote_layout_parent)
    RelativeLayout fareQuoteLayout;

    /**
     * Brand attributes for every cabin; may be null, in which case no attribute bullets are built.
     * It is also handed on unchanged to openUpsellWithAttributes.
     */
    private List<CabinAttributes> cabinAttributes;

    public EconomyFareQuoteDialog(final Context context, int themeResId,
                                  final AvailabilityDetails availabilityDetails,
                                  final int[] seatIndexes, final Boolean backEnabled,
                                  final boolean showUpsell, final boolean showWarnings,
                                  final List<CabinAttributes> cabinAttributes,
                                  final AnalyticsManager analyticsManager,
                                  final ActionCallback actionCallback,
                                  final AttributesProvider globalDataProvider) {
        // Every argument except cabinAttributes goes to BaseDialog, which owns the shared booking
        // state.
        super(context, themeResId, availabilityDetails, seatIndexes, backEnabled, showUpsell, showWarnings,
                analyticsManager, actionCallback, globalDataProvider);

        this.cabinAttributes = cabinAttributes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fare_quote_economy);

        // Binding has to follow setContentView because the bound ids only exist once the layout is
        // inflated; until then every @BindView field is null.
        ButterKnife.bind(this);

        analyticsManager.logTransaction(AppSection.LOOK.appSection, AppScreen.CABIN.screenState,
                null, getAnalyticsData());

        // This runs before populateFareOptions, which still fills the fare panels even if this
        // step has hidden them.
        if (showWarnings) {
            updateMismatchBullets();
        }

        applyBottomWindowStyle();

        setCanceledOnTouchOutside(true);

        populateFareOptions();
    }

    /**
     * Update airport mismatch bullet points for departure and arrival airports
     */
    private void updateMismatchBullets() {

        // Update departure airport
        if (!AirportFilter.getInstance().matchesDepartureAirport(details.getOriginCode())) {
            // Compares the departure code from the user's search with the origin the availability
            // result returned, and turns both into display names for the alert text.
            String requestExitAirport = SearchSession.getInstance(false).getDepartureAirportCode();
            final String refundExitAirport = details.getOriginCode();
            requestExitAirport = AirportDatabase.getInstance().findAirport(requestExitAirport).getDisplayName();
            String refundExitAirportDecodeText = AirportDatabase.getInstance().findAirport(refundExitAirport).getDisplayName();

            // The format string takes the requested airport first and the returned airport second.
            CharSequence exitAirportText = String.format(TextResources.getString(R.string.modify_search_mismatch_alert_depart), requestExitAirport, refundExitAirportDecodeText);
            SpannableString exitBullet = new SpannableString(exitAirportText);
            // The bullet spans the whole string, and its 12dp gap is converted to pixels.
            exitBullet.setSpan(new BulletSpan(DensityUtils.dpToPx(12)), 0, exitAirportText.length(), 0);
            bulletList1.setText(exitBullet);

            alertHeader.setVisibility(View.VISIBLE);
            alertHeader.setText(TextResources.getString(R.string.alert));
            airportMismatchLayout.setVisibility(View.VISIBLE);
            // Hiding both fare panels means a departure mismatch shows the alert in place of any
            // fare choice.
            economyBasicLayout.setVisibility(View.GONE);
            economyStandardLayout.setVisibility(View.GONE);

        } else {
            // With a matching airport this bullet disappears; if both airports match, the alert
            // layout stays as inflated and the fare panels stay visible.
            bulletList1.setVisibility(View.GONE);
        }

        // Update arrival airport
        if (!AirportFilter.getInstance().matchesArrivalAirport(details.getArrivalAirportCode())) {
            // Same steps as the departure check, applied to the requested and returned arrival
            // airports.
            String requestedEntryAirport = SearchSession.getInstance(false).getArrivalAirportCode();
            requestedEntryAirport = AirportDatabase.getInstance().findAirport(requestedEntryAirport).getDisplayName();
            final String refundEntryAirport = details.getArrivalAirportCode();
            String refundEntryAirportDecodeText = AirportDatabase.getInstance().findAirport(refundEntryAirport).getDisplayName();

            CharSequence entryAirportText = String.format(TextResources.getString(R.string.modify_search_mismatch_alert_arrive), requestedEntryAirport, refundEntryAirportDecodeText);
            SpannableString entryBullet = new SpannableString(entryAirportText);
            entryBullet.setSpan(new BulletSpan(DensityUtils.dpToPx(12)), 0, entryAirportText.length(), 0);
            bulletList2.setText(entryBullet);

            alertHeader.setVisibility(View.VISIBLE);
            alertHeader.setText(TextResources.getString(R.string.alert));
            airportMismatchLayout.setVisibility(View.VISIBLE);
            economyBasicLayout.setVisibility(View.GONE);
            economyStandardLayout.setVisibility(View.GONE);
        } else {
            // The two checks are independent, so a mismatch on only one end leaves one bullet
            // shown and the other hidden.
            bulletList2.setVisibility(View.GONE);
        }
    }

    /**
     * Populates the list of fare options
     *
     */
    private void populateFareOptions() {
        // These defaults of true are never used: both conditions that read them also need
        // backEnabled, and backEnabled overwrites them first.
        boolean isHBO = true;
        List<MessageAttributes> mesgAttrib = new ArrayList<>();
        if (cabinAttributes != null) {
            for (CabinAttributes attrib : cabinAttributes) {
                // Collects the messages of every entry whose cabin code is "m", ignoring case.
                // Several such entries have their message lists concatenated, so duplicates are
                // kept.
                if (attrib.getCabinCode().equalsIgnoreCase("m")) {
                    mesgAttrib.addAll(attrib.getMessages());
                }
            }
        }
        boolean isAltrnt = true;
        // display cabin options
        for (final CabinCombination cabin : details.getCabinList()) {
            // Only economy cabins with a positive whole-unit fare are shown; a fare that rounds to
            // 0 is skipped and its panel keeps the layout's texts.
            if (cabin.getCabin(backEnabled).equals(CabinClass2.ECONOMY) && DensityUtils.toWholeAmount(cabin.getFare()) > 0) {
                // The price text is the search currency's symbol followed by the formatted whole
                // amount, with no separator.
                String costString = DensityUtils.getCurrencySymbol(AirportFilter.getInstance().getSearchParameters().getCurrency())
                        + DensityUtils.formatAmount(DensityUtils.toWholeAmount(cabin.getFare()));
                // The session values are the same on every pass; they are read inside the loop
                // only because they matter just when backEnabled.
                if (backEnabled) {
                    isHBO = SearchSession.getInstance(false).getSelectedFlight().isHBO();
                    isAltrnt = SearchSession.getInstance(false).isAlternative();
                }
                if (cabin.isHandBaggageOnly()) {
                    economyBasicFare.setText(costString);
                    economyBasicHeader.setText(cabin.getBrandName());
                    // When backEnabled, the basic option is shown as not available if
                    // SearchSession's selected flight is not hand-baggage-only and the search is
                    // not alternative. The button then gets no tag, so a click records no cabin.
                    if (backEnabled && !isHBO && !isAltrnt) {
                        showEmptyAttributes(basicAttributeLayout);
                    } else {
                        addAttributeBullets(basicAttributeLayout, mesgAttrib,
                                cabin.isHandBaggageOnly());
                        economyBasicChooseBtn.setEnabled(true);
                        economyBasicChooseBtn.setBackgroundResource(R.drawable.red_button_eco_summary_selector);
                        // The tag is what setViewOnClickEvent reads to record the choice. If
                        // several cabins reach this branch, the last one in the list decides the
                        // panel texts and the tag.
                        economyBasicChooseBtn.setTag(cabin);
                    }

                } else {
                    economyStandardFare.setText(costString);
                    economyStandardHeader.setText(cabin.getBrandName());
                    // Mirror of the basic rule: the standard option is blocked when the selected
                    // flight is hand-baggage-only and the search is not alternative.
                    if (backEnabled && isHBO && !isAltrnt) {
                        showEmptyAttributes(standardAttributeLayout);
                    } else {
                        addAttributeBullets(standardAttributeLayout, mesgAttrib,
                                cabin.isHandBaggageOnly());
                        economyStandardChooseBtn.setEnabled(true);
                        economyStandardChooseBtn.setBackgroundResource(R.drawable.red_button_eco_summary_selector);
                        economyStandardChooseBtn.setTag(cabin);
                    }
                }

            }

        }
    }

    /**
     * Shows a not-available message in place of the attribute list
     */
    private void showEmptyAttributes(LinearLayout attributeLayout) {
        final String fullText = getContext().getString(R.string.common_check_notavailable);
        final MyTextView message = new MyTextView(getContext());
        message.setTextSize(16);
        message.setTextColor(getContext().getResources().getColor(R.color.atom_text_line1));
        message.setPadding(0, (int) getContext()
                .getResources().getDimension(R.dimen.dp_8), 0, 0);
        message.setVisibility(View.VISIBLE);
        message.setText(fullText);
        // Clearing first lets a repeated call, or a panel filled earlier, end up with exactly one
        // not-available line.
        attributeLayout.removeAllViews();
        attributeLayout.addView(message);

    }

    /**
     * Add list of attributes matching the fare type
     */
    private void addAttributeBullets(LinearLayout attributeLayout, List<MessageAttributes> mesgAttrib, boolean isHBO) {

        // Messages are matched to the panel by reference: "HBO" for the basic panel and "NONHBO"
        // for the standard panel.
        String attributeRef = "NONHBO";
        if (isHBO) {
            attributeRef = "HBO";
        }
        // Previous bullets are dropped so the panel shows only this call's list.
        attributeLayout.removeAllViews();
        // A view is built for every message, but only matching ones are attached. For example,
        // references [HBO, NONHBO, hbo] with isHBO true add the first and third messages in that
        // order.
        for (int index = 0; index < mesgAttrib.size(); index++) {
            final MyTextView message = new MyTextView(getContext());
            message.setTextSize(16);
            message.setTextColor(getContext().getResources().getColor(R.color.atom_text_line1));
            message.setPadding(0, (int) getContext()
                    .getResources().getDimension(R.dimen.dp_8), 0, 0);
            final String fullText = mesgAttrib.get(index).getText();
            final SpannableString messageBullet = new SpannableString(fullText);
            // Unlike the alert bullets, this gap of 16 is passed straight to BulletSpan without dp
            // conversion.
            messageBullet.setSpan(new BulletSpan(16), 0, fullText.length(), 0);
            message.setVisibility(View.VISIBLE);
            message.setText(messageBullet);
            // The comparison ignores case; messages with any other reference are dropped.
            if (mesgAttrib.get(index).getReference().equalsIgnoreCase(attributeRef)) {
                attributeLayout.addView(message);
            }
        }


    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on both focus gain and loss; by then the layout has been measured, so
        // getHeight returns real values.
        adjustBrandHeight();
    }

    /**
     * Adjust the height of the brand attribute container if the fare quote layout will exceed
     * the window size
     */
    private void adjustBrandHeight() {
        final int layoutHeight = fareQuoteLayout.getHeight();
        // The space available is the display height minus the activity's action bar height, both
        // in pixels.
        final int maxHeight = getDisplayHeight() - activity.getSupportActionBar().getHeight();
        final int spacing = DensityUtils.dpToPx(74) + DensityUtils.dpToPx(28);
        // Example at density 3 with a 1920px display and a 168px action bar: maxHeight is 1752 and
        // spacing is 222 + 84 = 306. A 1900px layout then gets a 1446px container; a layout at or
        // under 1752px is left alone.
        if (layoutHeight > maxHeight) {
            final ViewGroup.LayoutParams params = brandAttributeContainer.getLayoutParams();
            params.height = maxHeight - spacing;
            brandAttributeContainer.setLayoutParams(params);
        }
    }

    /**
     * Click event for view
     */
    @OnClick({R.id.economy_basic_choose_btn, R.id.economy_standard_choose_btn,
            R.id.continue_button, R.id.reselect_button})
    public void setViewOnClickEvent(final View view) {

        // populateFareOptions sets a tag only on the two choose buttons it enables. Reselect and
        // continue go straight to the switch unless they carry a tag from elsewhere.
        if (view.getTag() != null) {
            final CabinCombination selectedCabins = (CabinCombination) view.getTag();
            if (backEnabled) {
                // A hand-baggage-only cabin is always recorded as ECONOMY_BASIC, whatever getCabin
                // reports; both branches differ only in the flag passed to getCabin.
                CabinClass2 selectedCabin = selectedCabins.getCabin(true);
                if (selectedCabins.isHandBaggageOnly()) {
                    selectedCabin = CabinClass2.ECONOMY_BASIC;
                }
                details.getSelection().setCabinType(selectedCabin);
            } else {
                CabinClass2 selectedCabin = selectedCabins.getCabin(false);
                if (selectedCabins.isHandBaggageOnly()) {
                    selectedCabin = CabinClass2.ECONOMY_BASIC;
                }
                details.getSelection().setCabinType(selectedCabin);
            }
            // The hand-baggage flag on details follows the chosen cabin, so a later screen sees
            // the same choice.
            details.setHBO(selectedCabins.isHandBaggageOnly());

        }

        // Both choose buttons and continue take one path: report the fare, dismiss, then open
        // upsell only when both showWarnings and showUpsell are set, and book otherwise.
        switch (view.getId()) {
            case R.id.economy_basic_choose_btn:
            case R.id.economy_standard_choose_btn:
            case R.id.continue_button:
                onFareSelected();
                dismiss();
                if (showWarnings && showUpsell) {
                    activity.openUpsellWithAttributes(showUpsell, details, seatIndexes, true, cabinAttributes);
                } else {
                    activity.proceedToBooking(details, seatIndexes);
                }
                break;
            case R.id.reselect_button:
                dismissAndGoBack();
                break;
        }

        // Runs after every branch, including ids the switch does not list.
        dismiss();

    }

    @Override
    public String getScreenName() {
        return EconomyFareQuoteDialog.class.getSimpleName();
    }

    /**
     * Dismisses dialog and goes back in the cases where back is presented in the dialog
     */
    private void dismissAndGoBack() {
        // Going back through the activity happens only when this dialog was opened with
        // backEnabled; otherwise reselect only closes it.
        dismiss();
        if (backEnabled) {
            activity.onBackPressed();
        }
    }


}
