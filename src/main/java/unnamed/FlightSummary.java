package unnamed;

import androidx.annotation.NonNull;

/**
 * The flight row of the manage boarding passes list: the operating carrier (for its logo), the
 * flight designator with the marketing carrier's name, and the departure date.
 */
public class FlightSummary implements ListItem {

    public static final int TYPE = 1;

    private final String carrierCode;
    private final String flightCode;
    private final String departureDate;

    public FlightSummary(String carrierCode, String flightCode, String departureDate) {
        this.carrierCode = carrierCode;
        this.flightCode = flightCode;
        this.departureDate = departureDate;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getFlightCode() {
        return flightCode;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @NonNull
    @Override
    public String toString() {
        return "FlightSummary{carrierCode='" + carrierCode + "', flightCode='" + flightCode
                + "', departureDate='" + departureDate + "'}";
    }
}
