package unnamed;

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
        return pnr + " " + flightId + " " + departureDate;
    }
}
