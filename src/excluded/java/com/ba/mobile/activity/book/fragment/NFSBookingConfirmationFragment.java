/*
 * Shows the result of a booking attempt as a passenger summary plus an outcome row, and reports
 * that result to analytics. The outcome arrives through the fragment arguments and is read in
 * setupViews before the base class calls buildRows. loadData then records a screen event and a
 * value event for whichever outcome was given. A confirmed booking also sends an e-commerce
 * transaction, built from the price quote, the search parameters and the flight segments held by
 * the PaymentCardManager singleton.
 */
package com.ba.mobile.activity.book.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.FullFlightSegment;
import com.ba.mobile.connect.json.nfs.pricequote.FlightPriceQuote;
import com.ba.mobile.enums.BookingEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.PassengerTypeEnum;
import com.google.analytics.tracking.android.Transaction;

import java.util.List;

import unnamed.ContextDataKey;
import unnamed.AnalyticsTracker;
import unnamed.BookingManager;
import unnamed.BookingOutcomeItem;
import unnamed.PassengerListItem;
import unnamed.PaymentCardManager;
import unnamed.TransactionUtils;

public class NFSBookingConfirmationFragment extends NFSListBaseFragment {

    /**
     * Remains null until setupViews reads it from the arguments; buildRows and loadData both
     * depend on it being set.
     */
    BookingEnum bookingOutcome;

    public static NFSBookingConfirmationFragment newInstance(BookingEnum bookingOutcome) {

        NFSBookingConfirmationFragment fragment = new NFSBookingConfirmationFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentExtraEnum.FS_BOOKING_RESPONSE_OUTCOME.key, bookingOutcome);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nfs_list_fragment, container, false);
        return rootView;
    }

    @Override
    protected void setupViews() {
        // Must be set before super.setupViews, because observeAdapter reads it there when deciding
        // whether to register the list observer.
        observeData = true;


        // Read before the super call because super.setupViews calls buildRows, which passes this
        // value to the outcome row.
        bookingOutcome = (BookingEnum)getArguments().getSerializable(IntentExtraEnum.FS_BOOKING_RESPONSE_OUTCOME.key);

        super.setupViews();
    }

    @Override
    protected void loadData() {
        FlightPriceQuote priceQuote = PaymentCardManager.getInstance().getPricing().getFlightPriceQuote();

        BookingManager bookingManager= null;

        // Only these three outcomes are handled; any other value records nothing.
        switch (bookingOutcome) {
            case BOOKING_CONFIRMED: {
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_BOOKING_CONFIRMATION_SCREEN_SHOWN);
                bookingManager= BookingManager.getInstance(false);
                AnalyticsTracker.trackEventValue(ContextDataKey.NFS_VALUE_OF_SUCCESSFUL_BOOKING_PNR, bookingManager.getBookingReference(), 1);
                // intValue() drops any fraction, so a total of 123.75 is recorded as 123.
                AnalyticsTracker.trackEventValue(ContextDataKey.NFS_VALUE_OF_SUCCESSFUL_BOOKING, priceQuote.getQuoteId(), priceQuote.getPrice().getTotal().intValue());

                if (priceQuote != null) {
                    // Only the confirmed case sends a full transaction with one item per flight
                    // segment.
                    trackTransaction(priceQuote);
                }
                break;
            }
            case BOOKING_FAILED: {
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_BOOKING_FAILED_SCREEN_SHOWN);
                AnalyticsTracker.trackEventValue(ContextDataKey.NFS_VALUE_OF_FAILED_BOOKING, priceQuote.getQuoteId(), priceQuote.getPrice().getTotal().intValue());
                break;
            }
            case BOOKING_UNKNOWN: {
                AnalyticsTracker.trackEvent(ContextDataKey.NFS_BOOKING_UNKNOWN_SCREEN_SHOWN);
                AnalyticsTracker.trackEventValue(ContextDataKey.NFS_VALUE_OF_UNKNOWN_BOOKING, priceQuote.getQuoteId(), priceQuote.getPrice().getTotal().intValue());
                break;
            }
        }

    }

    /**
     * Amounts are given in micros as longValue() times 1,000,000; a total of 250.40 becomes 250,
     * then 250,000,000 micros, so the fraction is lost before scaling.
     */
    private void trackTransaction(FlightPriceQuote priceQuote) {
        try {
            Transaction.Builder builder = new Transaction.Builder(BookingManager.getInstance(false).getBookingReference(), priceQuote.getPrice().getTotal().longValue() * 1000000L);

            // The affiliation is origin and destination joined by " - "; shipping is fixed at
            // zero.
            builder.setAffiliation(PaymentCardManager.getInstance().getSearchParameters().getOrigin() + " - " +  PaymentCardManager.getInstance().getSearchParameters().getDestination())
                    .setTotalTaxInMicros(priceQuote.getPrice().getTax().longValue() * 1000000L)
                    .setCurrencyCode(PaymentCardManager.getInstance().getCurrencyCode())
                    .setShippingCostInMicros(0L);

            Transaction transaction = builder.build();

            List<FullFlightSegment> itineraries = PaymentCardManager.getInstance().getFlightSegments();

            // Each segment becomes one item: the flight number is the SKU, the name is location
            // name plus airport code for departure, then "-", then the same for arrival, with
            // price 0 and quantity 1, so the revenue sits only on the transaction total.
            for (FullFlightSegment itin : itineraries) {

                Transaction.Item.Builder tbuilder = (new Transaction.Item.Builder(
                        itin.getSegment().getFlight().getFlightNumber(),
                        TransactionUtils.getLocationName(itin.getSegment().getFlight().getDepartureAirport())+itin.getSegment().getFlight().getDepartureAirport() + "-" + TransactionUtils.getLocationName(itin.getSegment().getFlight().getArrivalAirport())+itin.getSegment().getFlight().getArrivalAirport(),
                        0L,
                        1L))
                        .setProductCategory("FLIGHT");

                transaction.addItem(tbuilder.build());
            }

            AnalyticsTracker.sendTransaction(transaction);

        } catch (Exception ex) {
            // Any failure while building or sending is only logged, so an analytics problem cannot
            // stop the confirmation screen from showing.
            AnalyticsTracker.logException(ex, false);
        }
    }

    @Override
    protected void buildRows() {


        // rowItems is not cleared here; the base setupViews clears it just before calling
        // buildRows.
        rowItems.add(new PassengerListItem(getActivity(), PassengerTypeEnum.ALL, host));
        // The outcome row receives the full display height in pixels from getDisplayHeight.
        rowItems.add(new BookingOutcomeItem(getActivity(), bookingOutcome, PaymentCardManager.getInstance().getBookingResult(), getDisplayHeight(), host));
        // refreshList(true) reaches the base validate with shouldRefresh set, which calls
        // notifyDataSetChanged; because observeData is true, the observer registered just before
        // buildRows is notified too.
        refreshList(true);

    }

    /**
     * Display.getSize fills the point with the display size in pixels, and y is its height; an
     * attached activity is required.
     */
    private int getDisplayHeight() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

}
