/*
 * Shows the booking result screen and reports the purchase to analytics. newInstance stores the
 * outcome and payment error code, initData reads them back, and buildItems shows a header and an
 * outcome row with the booking reference. Once the activity exists, onActivityCreated copies the
 * shared context data and calls trackScreen, which runs buildContextData. That method adds trip,
 * booking, payment and purchase event values to the map, and trackScreen logs the whole map as a
 * transaction.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.enums.BookingOutcomeEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.selling.common.model.network.FlightPrice;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AppInfo;
import unnamed.BookingManager;
import unnamed.BookingOutcomeRow;
import unnamed.BookingSession;
import unnamed.BookingState;
import unnamed.ContextDataKey;
import unnamed.ErrorLogger;
import unnamed.FareQuoteState;
import unnamed.LayoutResources;
import unnamed.Logger;
import unnamed.PurchaseEvents;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.PassengerTypeHeaderRow;
import unnamed.TrackingHelper;
import unnamed.VoucherCache;

public class NFSBookingConfirmationFragment extends NFSRecyclerBaseFragment {
    public BookingOutcomeEnum outcome;
    public Map<String, Object> contextData;
    public String paymentErrorCode;

    public ErrorLogger errorLogger;

    public TrackingHelper trackingHelper;

    public AppInfo appInfo;

    public final BookingState bookingState = BookingState.getInstance();

    public VoucherCache voucherState = VoucherCache.INSTANCE;

    /**
     * These literal keys must match the ones read in initData.
     */
    public static NFSBookingConfirmationFragment newInstance(BookingOutcomeEnum outcome, String paymentErrorCode){
        NFSBookingConfirmationFragment fragment = new NFSBookingConfirmationFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("BookingResponseOutcome", outcome);
        arguments.putString("PaymentErrorCode", paymentErrorCode);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initData() {
        Bundle arg = getArguments();
        // Without arguments, outcome and paymentErrorCode stay null.
        if(arg != null) {
            outcome = (BookingOutcomeEnum) arg.getSerializable("BookingResponseOutcome");
            paymentErrorCode = arg.getString("PaymentErrorCode");
        }
        super.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.nfs_recycler_fragment, container, false);
    }

    @Override
    public void buildItems() {
        rows.add(new PassengerTypeHeaderRow(getActivity(), PassengerTypeLegacy.ALL, listener));
        rows.add(new BookingOutcomeRow(getActivity(), outcome, BookingSession.getInstance().getBookingReference(), paymentErrorCode));
        checkFields(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The HashMap is a copy, so the values added later do not change the provider's map. It
        // must exist before trackScreen, because buildContextData writes into it.
        contextData = new HashMap<>(contextDataProvider.getContextData());
        trackScreen();
    }

    public void trackScreen() {
        // The screen name comes from the outcome, so a confirmed booking is logged as the payment
        // confirmation screen.
        analyticsTracker.logTransaction(AppSection.BOOK.appSection, getOutcomeScreenState().screenState,
                null, buildContextData());
        trackEvent(ContextDataKey.ROUTE_ACTION.contextDataKey, screenTracker.getRouteData());
    }

    public final String buildEventsString() {
        FlightPrice flight;
        // Any failure along the quote chain falls back to an all-zero price, so the events string
        // is still built and the error is logged.
        try {
            flight = FareQuoteState.getInstance().getQuoteResponse().getFlightPriceQuote().getTotalPrice();
        } catch (Exception e) {
            flight = new FlightPrice("0", "0", 0.0F, "0", Collections.emptyList(), "0");
            errorLogger.logExceptionWithContext(e, null);
        }

        PurchaseEvents.Builder builder = new PurchaseEvents.Builder();
        builder.setAmount(flight.getAmount().toString())
                .setCurrency(FareQuoteState.getInstance().getCurrencyCode())
                .setVisitorId(trackingHelper.getVisitorId())
                .setSessionId(trackingHelper.getSessionId());
        // With a first voucher, its redeemable amount is added, plus the second voucher's amount
        // when present, and the plain build is used. Without vouchers, build(true) is used
        // instead.
        if (!voucherState.getVouchers().isEmpty() && voucherState.getFirstVoucher() != null) {
            builder.setVoucherAmount(Double.toString(voucherState.getFirstVoucher().getRedeemableAmount().getAmount()));
            if (voucherState.getSecondVoucher() != null) {
                builder.setSecondVoucherAmount(Double.toString(voucherState.getSecondVoucher().getRedeemableAmount().getAmount()));
            }
            return builder.build();
        }

        return builder.build(true);
    }

    public AppScreen getOutcomeScreenState() {
        AppScreen screenState = null;
        // Each of the three known outcomes maps to one confirmation screen; any other value is
        // logged and null is returned.
        switch (outcome) {
            case BOOKING_CONFIRMED:
                screenState = AppScreen.PAYMENT_CONFIRMATION;
                break;
            case BOOKING_FAILED:
                screenState = AppScreen.PAYMENT_CONFIRMATION_FAILURE;
                break;
            case BOOKING_UNKNOWN:
                screenState = AppScreen.PAYMENT_CONFIRMATION_UNKNOWN;
        break;
            default:
                Logger.error("getScreenStateEnum : Unknown booking result %s", outcome.name());
        }

        return screenState;
    }

    public Map<String, Object> buildContextData() {
        String eventsString = buildEventsString();

        // Exactly one of the return and one-way flags is set, and each is set to the same ONE
        // value.
        if (bookingState.isReturn()) {
            contextData.put(ContextDataKey.RETURN_FLIGHT.contextDataKey, ContextDataKey.ONE.contextDataKey);
        } else {
            contextData.put(ContextDataKey.ONE_WAY_FLIGHT.contextDataKey, ContextDataKey.ONE.contextDataKey);
        }

        addBookingData();

        // The product string is read before the default key's items are cleared at the end of this
        // method.
        String productString = eventLogger.formatKey(eventLogger.getDefaultKey());
        contextData.put(ContextDataKey.PRODUCT_STRING.contextDataKey, productString);
        contextData.put(ContextDataKey.EVENTS.contextDataKey, eventsString);
        contextData.put(ContextDataKey.PURCHASE.contextDataKey, ContextDataKey.ONE.contextDataKey);
        contextData.put(ContextDataKey.ORDER_ID.contextDataKey, BookingSession.getInstance().getBookingReference());
        contextData.put(ContextDataKey.PNR.contextDataKey, BookingSession.getInstance().getBookingReference());
        contextData.put(ContextDataKey.CURRENCY_CODE.contextDataKey, BookingSession.getInstance().getCurrencyCode());

        // A card payment is named by the card's scheme name, prefixed with "card + evoucher: "
        // when a voucher was used, so scheme name X becomes "card + evoucher: X". With no card, a
        // voucher covering the whole balance is reported as "evoucher"; otherwise no payment
        // method is sent.
        if (BookingManager.getInstance().getSelectedPaymentCard() != null) {
            String cardName = BookingManager.getInstance().getSelectedPaymentCard().getSchemeName();
            String paymentMethod;
            if (voucherState.getFirstVoucher() != null) {
                paymentMethod = "card + evoucher: " + cardName;
            } else {
                paymentMethod = cardName;
            }
            contextData.put(ContextDataKey.PAYMENT_METHOD.contextDataKey, paymentMethod);
        } else if (VoucherCache.INSTANCE.isVoucherCoveringBalance()) {
            contextData.put(ContextDataKey.PAYMENT_METHOD.contextDataKey, "evoucher");
        } else {
            Logger.warn("Unable to send payment card details to Adobe Analytics due to missing SelectedPaymentCard details");
        }

        // Only failed or unknown outcomes carry the payment error code.
        if (outcome == BookingOutcomeEnum.BOOKING_FAILED || outcome == BookingOutcomeEnum.BOOKING_UNKNOWN) {
            contextData.put(ContextDataKey.FORM_ERROR.contextDataKey, paymentErrorCode);
        }

        Logger.debug("ProductString %s", productString);
        Logger.debug("EventsString %s", eventsString);
        // Cleared after use so that items from this purchase are not carried into a later product
        // string.
        eventLogger.getDefaultKey().items.clear();
        return contextData;
    }

    public final void addBookingData(){
        // Inbound date and time are sent only for return trips; the outbound values are always
        // sent.
        if (bookingState.isReturn()) {
            contextData.put(ContextDataKey.INBOUND_DATE.contextDataKey, bookingState.getInbound().getDate());
            contextData.put(ContextDataKey.INBOUND_TIME.contextDataKey, bookingState.getInbound().getTime());
        }
        contextData.put(ContextDataKey.AIRPORT_FROM.contextDataKey, bookingState.getOrigin());
        contextData.put(ContextDataKey.AIRPORT_TO.contextDataKey, bookingState.getDestination());
        contextData.put(ContextDataKey.OUTBOUND_DATE.contextDataKey, bookingState.getOutbound().getDate());
        // The fare product is sent as its display name, resolved from resources, which needs the
        // fragment to be attached.
        contextData.put(ContextDataKey.FARE_PRODUCT.contextDataKey, getResources().getString(bookingState.getFareProduct().getDisplayNameResId()));
        contextData.put(ContextDataKey.OUTBOUND_TIME.contextDataKey, bookingState.getOutbound().getTime());

        contextData.put(ContextDataKey.CARRIER.contextDataKey, bookingState.getOutbound().getCarrier());
        contextData.put(ContextDataKey.AIRCRAFT.contextDataKey, bookingState.getOutbound().getAircraft());
        contextData.put(ContextDataKey.PAX_SPLIT.contextDataKey, screenTracker.getPassengerBreakdown());
        contextData.put(ContextDataKey.PASSENGER_COUNT.contextDataKey, screenTracker.getPassengerCount());
        contextData.put(ContextDataKey.LENGTH_OF_STAY.contextDataKey, screenTracker.getTripLengthDays());
        contextData.put(ContextDataKey.TIME_BEFORE_FLIGHT.contextDataKey, getDaysUntilFlight());
    }

    // Days until outbound departure, or null when the flight is within a day
    public final Long getDaysUntilFlight(){
        // Holds milliseconds despite its name. TimeUnit.toDays truncates toward zero, so a
        // departure 36 hours ahead gives 1, 20 hours ahead gives 0 and thus null, and 30 hours in
        // the past gives -1.
        long daysUntilFlight = bookingState.getOutbound().getDepartureTime().getTimeInMillis() -
                System.currentTimeMillis();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        if(timeUnit.toDays(daysUntilFlight) == 0){
            return null;
        } else {
            return timeUnit.toDays(daysUntilFlight);
        }
    }
}
