package unnamed;

import java.text.ParseException;
import java.util.Calendar;

/**
 * A month's lowest fare between two airports, with the month's name and whether tax is included.
 */
public class LowestPricePerMonth extends LowestPrice {

    private final String arrivalAirport;
    private final String departureAirport;
    private final String month;
    private final boolean taxIncluded;

    public LowestPricePerMonth(String outboundDate, String tripType, String currencyCode, int roundedPrice, String arrivalAirport,
                               String departureAirport, String cabin, String month, boolean taxIncluded) {
        super(outboundDate, tripType, currencyCode, roundedPrice, cabin);
        this.arrivalAirport = arrivalAirport;
        this.departureAirport = departureAirport;
        this.month = month;
        this.taxIncluded = taxIncluded;
    }

    /**
     * The outbound date's day as a calendar (its year and month are read), from the date's first
     * ten characters, e.g. "2024-05-01" of "2024-05-01T00:00:00Z".
     */
    public Calendar getDateParts() throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.getApiDateFormat().parse(getOutboundDate().substring(0, 10)));
        return calendar;
    }
}
