/*
 * Shows the fare quote screen: a list of price, discount, voucher and information rows built from
 * the quote held in FareQuoteState, plus a continue button that leads to passenger details.
 * initData first makes sure the session token is valid, fetching one through oauthCallback if it
 * is not. setupPriceQuote then reads the quote, fills the rows via populateItems2, records the
 * analytics view and prepares the continue listener. When seat selection is enabled, onCreate
 * wires a VoucherViewModel whose results drive handleVoucherState, while vouchers applied through
 * ApplyVoucherDialog return via onDialogResult. Both voucher paths end in applyVoucherResponse,
 * which updates the rows and VoucherCache.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.activity.book.dialog.ApplyVoucherDialog;
import com.ba.mobile.common.oauth.model.OAuthResponse;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.selling.common.model.network.FlightPrice;
import com.ba.mobile.selling.customerdetails.ui.CustomerDetailsActivity;
import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse;
import com.ba.mobile.selling.voucher.model.network.VoucherIdentifier;
import com.ba.mobile.selling.voucher.model.network.VoucherResponse;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.dlcomponents.DlDialog;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import unnamed.AnimationResources;
import unnamed.AppLogger;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.AvailabilitySession;
import unnamed.BaseDetailItem;
import unnamed.BookingPreferences;
import unnamed.CommonUtilsKt;
import unnamed.ContextDataKey;
import unnamed.CurrencyFormatter;
import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import unnamed.FareBreakdown;
import unnamed.FareQuoteState;
import unnamed.FareQuoteTotalPriceRenderer;
import unnamed.FlightSelection;
import unnamed.LayoutIds3;
import unnamed.LogoutDialogs;
import unnamed.ModalItem;
import unnamed.PassengerDetailsRepository;
import unnamed.Resource;
import unnamed.SearchParams;
import unnamed.StringIds;
import unnamed.StringResourceIds;
import unnamed.StringResources;
import unnamed.StringUtils2;
import unnamed.TitledItem;
import unnamed.TypedWrapper;
import unnamed.UseAviosItem;
import unnamed.ViewIds;
import unnamed.ViewModelFactory;
import unnamed.VisibleItemsRefresher;
import unnamed.VoucherCache;
import unnamed.VoucherErrorUIHandler;
import unnamed.VoucherViewModel;
import unnamed.VoucherWidget;

/**
 * Listview fragment for  NFS price quote screen
 */
public class NFSPriceQuoteFragment extends Hilt_NFSPriceQuoteFragment implements VisibleItemsRefresher, DlDialog.DialogResultListener {

    /**
     * Looked up from the activity in populateItems2, so it is null before the quote is set up;
     * setLoadingState dereferences it.
     */
    public MyButton continueButton;
    /**
     * Built in setupPriceQuote after populateItems2 has started the fade-in. The end callback runs
     * later, after a 500 ms delay and a 1000 ms fade, so it reads the listener assigned there.
     */
    public View.OnClickListener continueClickListener;

    /**
     * Reference taken from FareQuoteState when the fragment is constructed; trackPriceQuoteView
     * reads dates, fare type, currency and route from it.
     */
    public final SearchParams searchParams = FareQuoteState.getInstance().getPassengerCounts();

    /**
     * Only set when FareQuoteState reports eligible discounts; otherwise it stays null, which
     * handleVoucherError checks for.
     */
    public UseAviosItem voucherWidget;

    /**
     * Filled by setupPriceQuote just before populateItems2 reads it.
     */
    public GetPriceQuoteResponse priceQuote;

    /**
     * Its subtitle and title feed the taxes and fees fields of the fare breakdown event string.
     */
    @Inject
    public TitledItem eventParams;

    @Inject
    public VoucherErrorUIHandler errorHandler;
    @Inject
    public PassengerDetailsRepository navigator;

    @Inject
    public ViewModelFactory viewModelFactory;
    @Inject
    public CurrencyFormatter fareFormatter;
    /**
     * isSeatSelectable decides both whether voucherViewModel exists and whether a VoucherWidget
     * row is added, so the two are present or absent together.
     */
    @Inject
    public BookingPreferences configProvider;

    /**
     * Null unless seat selection was enabled in onCreate; confirmVoucherRemoval relies on it.
     */
    public VoucherViewModel voucherViewModel;

    public static NFSPriceQuoteFragment newInstance() {
        return new NFSPriceQuoteFragment();
    }

    @Override
    public void populateItems() {
        // Rows start empty here; populateItems2 adds them once the token and quote are ready.
        items.clear();
        getProgressBar();
    }

    @Override
    public boolean refreshItems(boolean showProgress) {
        super.refreshItems(showProgress);

        dismissLoading();

        // Always true, returned after the base refresh and the loading indicator have been
        // dismissed.
        return true;
    }

    private void applyVoucherResponse(VoucherResponse response) {
        // Stored first, so an empty voucher list below clears what was just stored. Example: a
        // response with one applied voucher keeps the cache, shows that voucher in the widget and
        // passes false to the avios row's updateHighlight. An empty list hides the widget, clears
        // the cache and passes true.
        VoucherCache.store(response);
        for (BaseDetailItem item : items) {
            if (item instanceof VoucherWidget) {
                if (!CommonUtilsKt.isNullOrEmpty(response.getAppliedVouchers())) {
                    ((VoucherWidget) item).setVouchers(response.getAppliedVouchers());
                } else {
                    ((VoucherWidget) item).hide();
                    VoucherCache.clear();
                }
            } else if (item instanceof FareQuoteTotalPriceRenderer) {
                ((FareQuoteTotalPriceRenderer) item).setPriceHighlighted(true);
            } else if (item instanceof UseAviosItem) {
                ((UseAviosItem) item).updateHighlight(CommonUtilsKt.isNullOrEmpty(response.getAppliedVouchers()));
            }
        }
    }

    private void handleVoucherState(Resource<VoucherResponse> voucherData) {
        // A null status is ignored. LOADING disables continue and the voucher rows, and any other
        // status re-enables them.
        if (voucherData.getStatus() != null) {
            FragmentActivity activity = getActivity();
            switch (voucherData.getStatus()) {
                case "LOADING":
                    setLoadingState(false);
                    break;
                case "SUCCESS":
                    setLoadingState(true);
                    // A SUCCESS without data only re-enables the controls.
                    if (voucherData.getData() != null) {
                        applyVoucherResponse(voucherData.getData());
                    }
                    break;
                case "NO_INTERNET":
                    setLoadingState(true);

                    DialogUtils.showConnectionErrorDialog(activity);
                    break;
                default:
                    setLoadingState(true);
                    break;
            }
        }
    }

    private void setLoadingState(boolean isVoucherReady) {
        // true enables the continue button and every VoucherWidget row; false disables them all.
        continueButton.setEnabled(isVoucherReady);

        for (BaseDetailItem item : items) {
            if (item instanceof VoucherWidget) {
                ((VoucherWidget) item).setEnabled(isVoucherReady);
            }
        }
    }

    public void handleVoucherError(String errorCode) {
        final FragmentActivity activity = getActivity();

        // Nothing happens when detached. A non-blank code shows a message for the two known codes
        // and is otherwise ignored, while a blank or null code opens ApplyVoucherDialog instead.
        if (activity != null) {
            if (!StringUtils.isBlank(errorCode)) {
                if (errorCode.equals("AVIOS_ERROR")) {
                    trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, screenTracker.getInteractionData(getScreenSection(), ContextDataKey.DISABLED_EVOUCHER_TAPPED));
                    DialogUtils.showDialogWithButton(
                            activity,
                            getString(StringResources.voucher_error_avios_with_voucher),
                            getString(StringResources.voucher_error_remove_avios),
                            StringUtils2.toTitleCase(getString(StringResourceIds.close)),
                            true,
                            null);
                    return;
                } else if (errorCode.equals("VOUCHER_LIMIT_REACHED_ERROR")) {
                    DialogUtils.showDialog(
                            activity,
                            getString(StringResources.voucher_error_maximum_bookings),
                            getString(StringResources.voucher_error_maximum_bookings_body)
                    );
                    return;
                }
            } else {
                DlDialog dialog = ApplyVoucherDialog.newInstance();
                dialog.setResultListener(this);
                // Request code 1 is the one onDialogResult matches, with this fragment set as the
                // result listener.
                dialog.showWithRequestCode(activity.getSupportFragmentManager(), ApplyVoucherDialog.TAG, 1);

                // Collapses an expanded avios row through its header click handler.
                if (voucherWidget != null && voucherWidget.isExpanded()) {
                    voucherWidget.onHeaderClicked();
                }
            }
        }
    }

    public void confirmVoucherRemoval(String voucherId) {
        final FragmentActivity activity = getActivity();

        LogoutDialogs.showTwoButtonDialog(
                activity,
                null,
                getString(StringResources.voucher_remove_confirmation_title),
                getString(StringIds.dial_cancel),
                getString(StringResources.remove),
                model -> {
                    // Only the right-hand button, labelled remove, tracks the event and removes
                    // the voucher; cancel does nothing here.
                    if (model.getId() == ViewIds.rightButton) {
                        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, screenTracker.getInteractionData(getScreenSection(), ContextDataKey.VOUCHER_REMOVED));

                        voucherViewModel.removeVoucher(new VoucherIdentifier(voucherId));
                    }
                }
        );
    }

    private void resetAlphaIfHidden() {
        // A continue tap fades the list out and leaves its alpha at 0; this restores it when the
        // screen resumes. Only an exact 0 is reset.
        if (listView.getAlpha() == 0.0F) {
            listView.setAlpha(1.0F);
        }
    }

    private void trackPriceQuoteView() {
        // Reads the total price from the quote stored in FareQuoteState, not from the priceQuote
        // field.
        FlightPrice price = FareQuoteState.getInstance().getQuoteResponse().getFlightPriceQuote().getTotalPrice();
        String eventsString = new FareBreakdown.Builder()
                .setFlightRevenue(price.getTotalAmount().toString())
                .setFare(price.getFareAsString())
                .setTaxes(eventParams.getSubtitle())
                .setFeesAndCarrierCharges(eventParams.getTitle())
                .toEventString(false);
        String productString = eventLogger.formatKey(eventLogger.getDefaultKey());

        AppLogger.d("PriceQuote Product String %s" , productString);
        AppLogger.d("PriceQuote Events String %s" , eventsString);

        // Copies the shared context data so that the additions below leave the provider's map
        // untouched.
        Map<String, Object> context = new HashMap<>(contextDataProvider.getContextData());
        context.put(ContextDataKey.PRODUCT_STRING.contextDataKey, (productString));
        context.put(ContextDataKey.QUOTE.contextDataKey, ContextDataKey.ONE.contextDataKey);
        context.put(ContextDataKey.EVENTS.contextDataKey, eventsString);
        context.put(ContextDataKey.CURRENCY_CODE.contextDataKey, FareQuoteState.getInstance().getCurrencyCode());
        context.put(ContextDataKey.OUTBOUND_DATE.contextDataKey, searchParams.getDepartureDate().getFormattedDate());
        context.put(ContextDataKey.FARE_PRODUCT.contextDataKey, getResources().getString(searchParams.getFareType().getDisplayNameResId()));
        context.put(ContextDataKey.PAX_SPLIT.contextDataKey, screenTracker.getPassengerBreakdown());
        context.put(ContextDataKey.PASSENGER_COUNT.contextDataKey, screenTracker.getPassengerCount());
        context.put(ContextDataKey.LENGTH_OF_STAY.contextDataKey, screenTracker.getTripLengthDays());
        context.put(ContextDataKey.CURRENCY_CODE.contextDataKey, FareQuoteState.getInstance().getCurrencyCode());

        // A true isNonStop records a return flight with its inbound date; false records a one-way
        // flight.
        if (searchParams.isNonStop()) {
            context.put(ContextDataKey.RETURN_FLIGHT.contextDataKey, ContextDataKey.ONE.contextDataKey);
            context.put(ContextDataKey.INBOUND_DATE.contextDataKey, searchParams.getReturnDate().getFormattedDate());
        } else {
            context.put(ContextDataKey.ONE_WAY_FLIGHT.contextDataKey, ContextDataKey.ONE.contextDataKey);
        }

        int flightValue;
        FlightSelection flightSelection = AvailabilitySession.getSession(false).getSearchResult();

        // With a currency set, the route fields come from the search parameters. Otherwise they
        // come from the selected itinerary, which needs at least one segment.
        if (searchParams.getCurrency() != null) {
            context.put(ContextDataKey.SEARCH_FILTER.contextDataKey, searchParams.getCurrency());
            context.put(ContextDataKey.AIRPORT_FROM.contextDataKey, searchParams.getOriginNameOrCode());
            context.put(ContextDataKey.AIRPORT_TO.contextDataKey, searchParams.getDestinationNameOrCode());
        } else {

            // Picks the last segment's index for the arrival airport: 3 segments give 2, 2 give 1,
            // and 1 gives 0.
            if (flightSelection.getFlightOrderLine().getSegments().size() >= 2) {

                flightValue = flightSelection.getFlightOrderLine().getSegments().size() - 1;
            } else {

                flightValue = 0;
            }

            context.put(ContextDataKey.AIRPORT_FROM.contextDataKey, flightSelection.getFlightOrderLine().getSegments().get(0).getFlight().getBasicFlight().getDepartureAirportCode());
            context.put(ContextDataKey.AIRPORT_TO.contextDataKey, flightSelection.getFlightOrderLine().getSegments().get(flightValue).getFlight().getBasicFlight().getArrivalAirportCode());
        }

        // Both keys are present after either branch, so origin and destination are joined with a
        // hyphen, as in "AAA-BBB".
        if (context.containsKey(ContextDataKey.AIRPORT_FROM.contextDataKey) && context.containsKey(ContextDataKey.AIRPORT_TO.contextDataKey)) {
            String value = context.get(ContextDataKey.AIRPORT_FROM.contextDataKey) + "-" + context.get(ContextDataKey.AIRPORT_TO.contextDataKey);
            context.put(ContextDataKey.ORIGIN_DESTINATION.contextDataKey, value);
        }

        // The transaction is logged under the LOOK section and the fare quote screen, then a
        // separate route event is tracked.
        analyticsTracker.logTransaction(AppSection.LOOK.appSection,
                AppScreen.RESULTS_FARE_QUOTE.screenState,
                null,
                context);
        trackEvent(ContextDataKey.ROUTE_ACTION.contextDataKey, screenTracker.getRouteData());
    }

    private void populateItems2() {

        FragmentActivity activity = getActivity();

        // The button belongs to the activity's layout, not to this fragment's view.
        continueButton = activity.findViewById(ViewIds.continueBtn);

        // Only a fully transparent button fades in. Its click listener is attached when the fade
        // ends, so taps during the fade do nothing. A button that is already visible gets no
        // listener here.
        if (continueButton.getAlpha() == 0) {
            continueButton.animate().alpha(1.0f).setStartDelay(500).setDuration(1000)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // not used
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            continueButton.setOnClickListener(continueClickListener);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            // not used
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            // not used
                        }
                    });
        }

        if (priceQuote != null && priceQuote.getVoucherSecurityDepartureWindow() != null) {
            VoucherCache.INSTANCE.setSecurityDepartureWindow(priceQuote.getVoucherSecurityDepartureWindow());
        }

        // Row order is total price, then avios discount when eligible, then voucher entry when
        // seat selection is enabled, then the fixed information rows. A delays and cancellations
        // row is added only when the origin country code is BR.
        items.add(new FareQuoteTotalPriceRenderer(activity, priceQuote.getFlightPriceQuote(), listener, configProvider, fareFormatter));

        if (FareQuoteState.getInstance().hasEligibleDiscounts()) {
            voucherWidget = new UseAviosItem(activity, listener, true, listView, priceQuote, this, configProvider, fareFormatter);
            items.add(voucherWidget);
        }

        if (configProvider.isSeatSelectable()) {
            items.add(new VoucherWidget(activity, listener, listView, true));
        }

        items.add(new ModalItem(activity, listener, ModalTypeEnum.PRICE_BREAKDOWN, true));
        items.add(new ModalItem(activity, listener, ModalTypeEnum.ABOUT_YOUR_FLIGHTS, true));
        items.add(new ModalItem(activity, listener, ModalTypeEnum.BAGGAGE_ALLOWANCE, true));
        if(FareQuoteState.getInstance().getPassengerCounts().getOrigin().getCountryCode().equals("BR")) {
            items.add(new ModalItem(activity, listener, ModalTypeEnum.FLIGHT_DELAYS_CANCELLATIONS, true));
        }
        items.add(new ModalItem(activity, listener, ModalTypeEnum.CUSTOMER_COMMITMENT, true));


        adapter.notifyDataSetChanged();

        dismissLoading();
        trackPriceQuoteView();
    }

    private void setupPriceQuote() {
        // priceQuote must be set before populateItems2 reads it; the continue listener is built
        // afterwards, see continueClickListener.
        priceQuote = FareQuoteState.getInstance().getQuoteResponse();

        populateItems2();

        continueClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // Fades the list out over 400 ms. Navigation starts at the beginning of the fade,
                // after the stored passengers are cleared. At the end of the fade the list's own
                // alpha is set to 0, because a view animation does not keep its final state;
                // resetAlphaIfHidden undoes this on return.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(400);

                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                        Context context = getActivity();
                        // Skipped when the fragment no longer has an activity by the time the fade
                        // starts.
                        if (context != null) {

                            navigator.clearPassengers();

                            Intent passengerIntent = new Intent(context, CustomerDetailsActivity.class);
                            context.startActivity(passengerIntent);
                            getActivity().overridePendingTransition(AnimationResources.fade_in, AnimationResources.fade_out);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        listView.setAlpha(0);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        // unused
                    }
                });

                listView.startAnimation(alphaAnimation);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();

        resetAlphaIfHidden();
        dismissLoading();
    }

    /**
     * Refreshes the avios, total price and voucher items.
     */
    @Override
    public void refreshVisibleItems() {
        // The total price highlight follows FareQuoteState.hasSelectedDiscount; rows of other
        // types are left alone.
        for (BaseDetailItem item : items) {
            if (item instanceof UseAviosItem) {
                ((UseAviosItem) item).refreshHeader();
            } else if (item instanceof FareQuoteTotalPriceRenderer) {
                ((FareQuoteTotalPriceRenderer) item).setPriceHighlighted(FareQuoteState.getInstance().hasSelectedDiscount());
            } else if (item instanceof VoucherWidget) {
                ((VoucherWidget) item).refresh();
            }
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle data) {
        // Request code 1 is the ApplyVoucherDialog opened by handleVoucherError. Only an OK result
        // with data and at least one applied voucher reaches applyVoucherResponse; an empty list
        // is logged and the rows stay as they were.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                VoucherResponse voucherResponse = data.getParcelable("DATA_APPLIED_VOUCHER");

                if (voucherResponse != null && !CommonUtilsKt.isNullOrEmpty(voucherResponse.getAppliedVouchers())) {
                    AppLogger.d("Applied voucher %s", voucherResponse.getAppliedVouchers().get(0).getIdentifier());

                    applyVoucherResponse(voucherResponse);
                } else {
                    AppLogger.e("Apply voucher returned empty vouchers");
                }
            }
        }
    }

    @Nullable
    @Override
    public AppSection getScreenSection() {
        return AppSection.LOOK;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without seat selection, no voucher view model or observers exist. The observers follow
        // this fragment's lifecycle, and the voucher cache starts empty each time such a screen is
        // created.
        if (configProvider.isSeatSelectable()) {
            voucherViewModel = new ViewModelProvider(this, viewModelFactory).get(VoucherViewModel.class);

            voucherViewModel.getApplyResult().observe(this, this::handleVoucherState);
            voucherViewModel.getErrors().observe(this, errors -> errorHandler.showError(getActivity(), errors));

            VoucherCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false lets the fragment manager attach the returned view itself.
        return inflater.inflate(LayoutIds3.nfs_fare_quote_frag, container, false);
    }

    @Override
    public void initData() {
        super.initData();

        // With an invalid token, the quote is set up only after oauthCallback succeeds.
        if (!sessionState.isTokenValid()) {
            sessionState.fetchToken(oauthCallback);
        } else {
            setupPriceQuote();
        }
    }

    /**
     * Created along with the fragment, so it already exists when initData passes it. On error, the
     * loading indicator goes away and a dialog shows the message, or a session expired dialog
     * appears when the message is null.
     */
    public TypedWrapper<OAuthResponse> oauthCallback = new TypedWrapper<OAuthResponse>() {
        @Override
        public void onError(String title, String message) {
            dismissLoading();

            if (message != null) {
                DialogUtils.showDialog(getContext(), title, message);
            } else {
                DialogUtils.showSessionExpiredDialog(title, getContext());
            }
        }

        @Override
        public void onSuccess(OAuthResponse result) {
            setupPriceQuote();
        }
    };
}
