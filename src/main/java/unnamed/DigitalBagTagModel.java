/*
 * Carries the booking reference, flight id and departure date that identify a digital bag tag's
 * flight, plus optional fields copied from a FlightSegment. The four-argument constructor
 * delegates to the three-argument one and then reads the segment once. The getters return those
 * copied values, which stay null when no segment, or a null segment, is given. toString joins only
 * the three identifying values.
 */
package unnamed;

import com.ba.mobile.common.model.bookings.local.Cabin;
import com.ba.mobile.common.model.bookings.local.FlightSegment;

/**
 * The booked flight that a digital bag tag is for: its booking reference, flight and departure
 * date.
 */
public class DigitalBagTagModel {

    private final String pnr;
    private final String flightId;
    private final String departureDate;

    public DigitalBagTagModel(String pnr, String flightId, String departureDate) {
        this.pnr = pnr;
        this.flightId = flightId;
        this.departureDate = departureDate;
    }

    /**
     * These fields are set only by the segment constructor, and no shown code changes them
     * afterwards.
     */
    private String originCityCode;
    private String originCityName;
    private String destinationCityCode;
    private String destinationCityName;
    private String primaryTitle;
    private String secondaryTitle;
    private String market;
    private Cabin cabinData;

    /**
     * With the flight's cities, its number (primary title), departure date (yyyy-MM-dd, secondary
     * title), market (the departure country) and cabin, as the in-flight entertainment card reads them.
     */
    public DigitalBagTagModel(String pnr, String flightId, String departureDate, FlightSegment segment) {
        this(pnr, flightId, departureDate);
        if (segment != null) {
            // Each airport may be absent: a null departure airport leaves the origin code, origin
            // name and market null, and a null arrival airport leaves both destination values
            // null.
            originCityCode = segment.getDepartureAirport() != null ? segment.getDepartureAirport().getCityCode() : null;
            originCityName = segment.getDepartureAirport() != null ? segment.getDepartureAirport().getCityName() : null;
            destinationCityCode = segment.getArrivalAirport() != null ? segment.getArrivalAirport().getCityCode() : null;
            destinationCityName = segment.getArrivalAirport() != null ? segment.getArrivalAirport().getCityName() : null;
            // Carrier code and suffix are joined with no separator, e.g. XY and 123 give XY123.
            primaryTitle = segment.getMarketedCarrierCode() + segment.getMarketedSuffix();
            // A null local departure date leaves secondaryTitle null rather than being formatted.
            secondaryTitle = segment.getDepartureDateTimeLocalAsDate() != null
                    ? DateUtils.getDateFormat().format(segment.getDepartureDateTimeLocalAsDate()) : null;
            market = segment.getDepartureAirport() != null ? segment.getDepartureAirport().getCountryCode() : null;
            cabinData = segment.getCabin();
        }
    }

    public String getOriginCityCode() {
        return originCityCode;
    }

    public String getOriginCityName() {
        return originCityName;
    }

    public String getDestinationCityCode() {
        return destinationCityCode;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public String getPrimaryTitle() {
        return primaryTitle;
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    public String getMarket() {
        return market;
    }

    public Cabin getCabinData() {
        return cabinData;
    }

    public String getPnr() {
        return pnr;
    }

    public String getFlightId() {
        return flightId;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    @Override
    public String toString() {
        // The values are separated by spaces, e.g. ABC123, F1 and D1 give "ABC123 F1 D1".
        return pnr + " " + flightId + " " + departureDate;
    }
}
