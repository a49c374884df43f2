/*
 * Keeps one lazily created instance that holds the current fare quote, the passenger counts and
 * the values derived from them. setQuote is the main entry point: it stores the response, loads
 * currency details from the selling session, records whether the trip can be e-ticketed, and
 * replaces matching segments in the selling session and, for return searches, in the cached
 * session. It then works out the age cut-off dates, sorts the discounts and collects the eligible
 * ones. setAmount always updates amount and formattedPrice together, and selecting or clearing a
 * discount first resets the amount from the quote total. passengerCounts must be set before
 * setQuote or the date and lookup methods run, because they dereference it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.common.model.selling.network.BasicFlight;
import com.ba.mobile.common.model.selling.network.DisplayInformation;
import com.ba.mobile.common.model.selling.network.FullFlight;
import com.ba.mobile.common.model.selling.network.FullFlightSegment;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.selling.common.model.network.TotalDiscount;
import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse;
import com.ba.mobile.selling.farequote.model.network.QuotedFlightTrip;
import com.ba.mobile.selling.passengerdetails.domain.PassengerData;

import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Singleton holding the current fare quote (dates, prices, discounts) and the passenger counts.
 */
public class FareQuoteState {

    /**
     * The field is volatile so the double-checked locking in getInstance never hands out a
     * half-built object; clearInstance sets it to null so the next getInstance call starts again
     * from the defaults.
     */
    public static volatile FareQuoteState instance = null;

    /**
     * Stays at the creation time until loadOutboundDate parses a first-segment departure.
     */
    public Date outboundDate = DateTimeUtils.now();
    public Date latestSegmentDate = DateTimeUtils.now();
    public Date youngAdultDateLimit;
    public Date youngAdultDateStart;
    public Date childDateLimit;
    public Date infantDateLimit;
    public SearchParams passengerCounts;
    public BigDecimal amount;
    public String bookingCode;
    public String currencyCode;
    public String currencySymbol;
    public String formattedCurrency;
    /**
     * Stays 0 until loadCurrencyDetails finds currency details in the selling session.
     */
    public int currencyDigits = 0;
    public GetPriceQuoteResponse quoteResponse;
    /**
     * Replaced by the response's list in loadDiscounts only when that list is non-empty; otherwise
     * the previous list is kept.
     */
    public List<TotalDiscount> discounts = new ArrayList<>();
    /**
     * Filled only by loadEligibleDiscounts, which appends to the list and does not clear it first.
     */
    public List<TotalDiscount> eligibleDiscounts = new ArrayList<>();
    public TotalDiscount selectedDiscount;
    public boolean hasQuoteFlag;
    public boolean isPriceConfirmed;
    public String formattedPrice;
    public PassengerData passengerData;
    public DisplayInformation displayInformation;


    public FareQuoteState() {

    }

    public static class ServiceHolder {
        /**
         * Resolved once, from the application context, the first time the holder class is used,
         * which is the first call to formatPrice.
         */
        public static final CurrencyFormatterProvider calculator = ComponentFactory3.get(BritishAirwaysApplication.getInstance().getApplicationContext(), CurrencyFormatterProvider.class);

        public static CurrencyFormatterProvider getCalculator() {
            return calculator;
        }
    }

    /**
     * The first null check avoids locking once the instance exists, and the second check inside
     * the lock stops two threads from both creating one.
     */
    public static FareQuoteState getInstance() {
        if (instance == null) {
            synchronized (FareQuoteState.class) {
                if (instance == null) {
                    instance = new FareQuoteState();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * These four counts throw a NullPointerException if setPassengerCounts has not been called
     * yet.
     */
    public int getAdultCount() {
        return passengerCounts.getAdultCount();
    }

    public int getYoungAdultCount() {
        return passengerCounts.getYouthCount();
    }

    public int getChildCount() {
        return passengerCounts.getChildCount();
    }

    public int getInfantCount() {
        return passengerCounts.getInfantCount();
    }

    @Nullable
    public GetPriceQuoteResponse getQuoteResponse() {
        return quoteResponse;
    }

    public List<TotalDiscount> getDiscounts() {
        return discounts;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public TotalDiscount getSelectedDiscount() {
        return selectedDiscount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Any passenger type other than the four listed counts as 0.
     */
    public int countFor(PassengerTypeLegacy ty) {
        switch (ty) {
            case ADULT:
                return getAdultCount();
            case YOUNG_ADULT:
                return getYoungAdultCount();
            case CHILD:
                return getChildCount();
            case INFANT:
                return getInfantCount();
            default:
                return 0;
        }
    }

    public boolean hasSelectedDiscount() {
        return selectedDiscount != null;
    }

    public boolean isPriceConfirmed() {
        return isPriceConfirmed;
    }

    /**
     * Two flights match when the number, the carrier and the parsed departure ZonedDateTime are
     * equal; ZonedDateTime equality also compares offset and zone, and text that cannot be parsed
     * throws.
     */
    public boolean isSameFlight(BasicFlight head, BasicFlight next) {
        return (next.getFlightNumber().equals(head.getFlightNumber())
                && next.getCarrierCode().equals(head.getCarrierCode())
                && ZonedDateTime.parse(next.getDepartureDateTime()).equals(ZonedDateTime.parse(head.getDepartureDateTime())));
    }

    /**
     * Any exception from the account check is logged, and the method then reports no eligible
     * discounts.
     */
    public boolean hasEligibleDiscounts() {
        try {
            return CheckInHelper.canUseAccountFeatureW() && eligibleDiscounts.size() > 0;
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    public void clearPassengerData() {
        try {
            passengerData = null;
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    /**
     * The amount changes only when the quote has a total price; otherwise the previous amount is
     * kept.
     */
    public void updateAmountFromQuote() {
        if (quoteResponse != null && quoteResponse.getFlightPriceQuote() != null && quoteResponse.getFlightPriceQuote().getTotalPrice() != null) {
            setAmount(quoteResponse.getFlightPriceQuote().getTotalPrice().getTotalAmount());
        }
    }

    public DisplayInformation getDisplayInformation() {
        return displayInformation;
    }

    /**
     * With no quote response, the NullPointerException is caught and logged; with an empty
     * discount list, the old list is re-sorted.
     */
    public void loadDiscounts() {
        try {
            if (getQuoteResponse().getDiscountInformation() != null &&
                    getQuoteResponse().getDiscountInformation().getTotalDiscounts().size() > 0) {
                discounts = getQuoteResponse().getDiscountInformation().getTotalDiscounts();
            }
            Collections.sort(discounts, new DiscountComparator());
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    /**
     * Leaves every currency field unchanged when the session has no currency details.
     */
    public final void loadCurrencyDetails() {
        AppLogger.d("Setting Currency details: %s", new Object[]{getSellingSession().getCurrencyDetails()});

        if (getSellingSession().getCurrencyDetails() == null) {
            return;
        }

        currencySymbol = getSellingSession().getCurrencyDetails().getCurrencySymbol();
        currencyCode = getSellingSession().getCurrencyDetails().getCurrencyCode();
        formattedCurrency = StringUtils2.getCurrencySymbol(currencyCode);
        currencyDigits = getSellingSession().getCurrencyDetails().getDecimalPlaces();
    }

    // Age cut-off dates derived from the journey's first and last dates.
    public final void calculateDates() {
        // Order matters here: refreshLatestSegmentDate starts from outboundDate, so the outbound
        // date must be loaded first.
        loadOutboundDate();
        refreshLatestSegmentDate();

        // The infant limit counts back from the latest departure, not the outbound one; a latest
        // departure on day D gives midnight of D two years earlier.
        Calendar calendar = DateTimeUtils.startOfDay(getReturnDate());
        calendar.add(Calendar.YEAR, -2);
        infantDateLimit = calendar.getTime();

        // The other three limits count back 2, 12 and 16 years from the start of the outbound day.
        calendar = DateTimeUtils.startOfDay(getOutboundDate());
        calendar.add(Calendar.YEAR, -2);
        youngAdultDateStart = calendar.getTime();

        calendar = DateTimeUtils.startOfDay(getOutboundDate());
        calendar.add(Calendar.YEAR, -12);
        childDateLimit = calendar.getTime();

        calendar = DateTimeUtils.startOfDay(getOutboundDate());
        calendar.add(Calendar.YEAR, -16);
        youngAdultDateLimit = calendar.getTime();
    }

    /**
     * Keeps only discounts marked eligible and sorts them when there are at least two, so the last
     * element is the one with the highest whole-unit amount.
     */
    public final void loadEligibleDiscounts() {
        try {
            if (getQuoteResponse().getDiscountInformation() != null &&
                    getQuoteResponse().getDiscountInformation().getTotalDiscounts().size() > 0) {
                for (TotalDiscount discount : getQuoteResponse().getDiscountInformation().getTotalDiscounts()) {
                    if (discount.isEligible()) {
                        eligibleDiscounts.add(discount);
                    }
                }
            }

            if (eligibleDiscounts.size() > 1) {
                Collections.sort(eligibleDiscounts, new DiscountComparator());
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    /**
     * Uses the first segment's departure time; if that time cannot be parsed, the date stays at
     * its current value.
     */
    public final void loadOutboundDate() {
        if (AvailabilitySession.getSession(false).getSearchResult() != null) {
            Date outboundDate = DateTimeUtils.parseDateTime(getSellingSession().getSearchResult()
                    .getFlightOrderLine().getSegments().get(0).getFullFlight().getBasicFlight().getDepartureDateTime());
            if (outboundDate != null) {
                this.outboundDate = outboundDate;
            }
        }
    }

    public void setPassengerCounts(SearchParams passengerCounts) {
        this.passengerCounts = passengerCounts;
    }

    public void setDisplayInformation(DisplayInformation displayInformation) {
        this.displayInformation = displayInformation;
    }

    public List<TotalDiscount> getEligibleDiscounts() {
        return eligibleDiscounts;
    }

    public Date getOutboundDate() {
        return outboundDate;
    }

    /**
     * Starts at the outbound date and moves forward to the latest segment departure time. The
     * session it reads is the cached one when passengerCounts has a return date and the selling
     * one otherwise.
     */
    public final void refreshLatestSegmentDate() {
        latestSegmentDate = outboundDate;
        if (AvailabilitySession.getSession(getPassengerCounts().getReturnDate() != null).getSearchResult() != null) {
            for (FullFlightSegment fullFlightSegment : AvailabilitySession.getSession(getPassengerCounts().getReturnDate() != null).getSearchResult().getFlightOrderLine().getSegments()) {
                Date segmentLastArrivalTime = DateTimeUtils.parseDateTime(fullFlightSegment.getFullFlight().getBasicFlight().getDepartureDateTime());
                if (segmentLastArrivalTime != null) {
                    if (segmentLastArrivalTime.after(latestSegmentDate)) {
                        latestSegmentDate = segmentLastArrivalTime;
                    }
                }
            }
        }
    }

    public SearchParams getPassengerCounts() {
        return passengerCounts;
    }

    public void setPriceConfirmed(boolean priceConfirmed) {
        isPriceConfirmed = priceConfirmed;
    }

    /**
     * A null response only clears quoteResponse and leaves all derived fields as they were; a
     * non-null response must include a quoted flight trip.
     */
    public void setQuote(GetPriceQuoteResponse response) {
        quoteResponse = response;
        if (quoteResponse != null) {
            loadCurrencyDetails();
            QuotedFlightTrip quotedFlightTrip = quoteResponse.getQuotedFlightTrip();
            AppLogger.d("Quoted Flight Trip: %s", new Object[]{quotedFlightTrip.toString()});
            setQuoteFlag(quotedFlightTrip.isTripEticketable());
            getSellingSession().replaceMatchingSegments(quotedFlightTrip.getQuotedFlightSegment());
            // The cached session is updated only for searches that have a return date.
            if (getPassengerCounts().getReturnDate() != null) {
                getFlightCache().replaceMatchingSegments(quotedFlightTrip.getQuotedFlightSegment());
            }
            calculateDates();
            loadDiscounts();
            loadEligibleDiscounts();
        }
    }

    public final void setQuoteFlag(boolean flag) {
        hasQuoteFlag = flag;
    }

    /**
     * Resetting to the quote total first keeps discounts from stacking: with a total of 500,
     * choosing a discount of 50 gives 450, and then choosing one of 30 gives 470, not 420.
     */
    public void setSelectedDiscount(TotalDiscount selectedDiscount) {
        updateAmountFromQuote();
        this.selectedDiscount = selectedDiscount;
        applyDiscount();
    }

    /**
     * The amount must be non-null, because it is converted to a double for formatting.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
        this.formattedPrice = formatPrice(amount.doubleValue());
    }

    public final void applyDiscount() {
        if (selectedDiscount != null) {
            setAmount(amount.subtract(selectedDiscount.getDiscountDetails().getAmountDecimal()));
        }
    }

    /**
     * Restores the undiscounted quote total, provided the quote has one.
     */
    public void clearSelectedDiscount() {
        selectedDiscount = null;
        updateAmountFromQuote();
    }

    /**
     * Needs currencyCode to be set; Currency.getInstance throws for a null or unknown code.
     */
    public final String formatPrice(Double value) {
        return ServiceHolder.getCalculator().getCurrencyFormatter().formatCurrency(value, Currency.getInstance(this.currencyCode), true, Locale.getDefault());
    }

    /**
     * Compares BasicFlight objects by reference, so an equal but separate object does not match;
     * returns null when nothing matches.
     */
    public FullFlightSegment findSegment(FullFlight flight) {
        List<FullFlightSegment> segments = getSegments();
        for (int i = 0; i < segments.size(); i++) {
            if (segments.get(i).getFullFlight().getBasicFlight() == flight.getBasicFlight())
                return segments.get(i);
        }

        return null;
    }

    /**
     * An empty list causes an IndexOutOfBoundsException, which is logged, and null is returned.
     */
    public TotalDiscount getLastEligibleDiscount() {
        try {
            return eligibleDiscounts.get(eligibleDiscounts.size() - 1);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
            return null;
        }
    }

    public FlightSegmentSelection getFlightCache() {
        return AvailabilitySession.getSession(true);
    }

    /**
     * Returns the latest segment departure worked out by refreshLatestSegmentDate, not the return
     * date from the search.
     */
    public Date getReturnDate() {
        return latestSegmentDate;
    }

    /**
     * Searches the selling session first and falls back to the cached session only for return
     * searches.
     */
    public FullFlight findFlight(String departureCode, String arrivalCode) {
        FullFlight flight = getSellingSession().findFlight(departureCode, arrivalCode);
        if (flight == null && (getPassengerCounts().getReturnDate() != null)) {
            flight = getFlightCache().findFlight(departureCode, arrivalCode);
        }

        return flight;
    }

    /**
     * Finds the flight by the segment's departure and arrival airports, with the same fallback as
     * findFlight.
     */
    public FullFlight findFlightForSegment(FullFlightSegment segment) {
        String uncommonDepartureCode = segment.getFullFlight().getBasicFlight().getDepartureAirportCode();
        String uncommonArrivalCode = segment.getFullFlight().getBasicFlight().getArrivalAirportCode();

        FullFlight flight = getSellingSession().findFlightByRoute(uncommonDepartureCode, uncommonArrivalCode);
        if (flight == null && (getPassengerCounts().getReturnDate() != null)) {
            flight = getFlightCache().findFlightByRoute(uncommonDepartureCode, uncommonArrivalCode);
        }

        return flight;
    }

    public FlightSegmentSelection getSellingSession() {
        return AvailabilitySession.getSession(false);
    }

    /**
     * Returns a new empty list when there is no quoted trip, so callers can loop over the result
     * without a null check.
     */
    public List<FullFlightSegment> getSegments() {
        if (quoteResponse != null && quoteResponse.getQuotedFlightTrip() != null) {
            return quoteResponse.getQuotedFlightTrip().getQuotedFlightSegment();
        }

        return new ArrayList<>();
    }

    public String formatAmount(double amount) {
        return formatAmount(new BigDecimal(amount));
    }

    /**
     * A null amount is formatted as zero.
     */
    public String formatAmount(BigDecimal amount) {
        if (amount == null) {
            amount = new BigDecimal(0);
        }

        return formatPrice(amount.doubleValue());
    }

    public String formatValue(double amount) {
        return formatPrice(amount);
    }

    public interface CurrencyFormatterProvider {
        CurrencyFormatter getCurrencyFormatter();
    }

    // Orders discounts by their whole-unit amount.
    public class DiscountComparator implements Comparator<TotalDiscount> {
        /**
         * intValue truncates, so 49.99 and 49.10 both compare as 49 and count as equal. Any
         * exception is logged and the two discounts are treated as equal.
         */
        @Override
        public int compare(TotalDiscount x, TotalDiscount y) {
            try {
                return Integer.valueOf(x.getDiscountDetails().getAmountDecimal().intValue())
                        .compareTo(y.getDiscountDetails().getAmountDecimal().intValue());
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }

            return 0;
        }
    }
}
