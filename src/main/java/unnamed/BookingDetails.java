package unnamed;

/**
 * The priced booking of a selling session: its fulfilment options and its ticket values per
 * passenger type.
 */
public class BookingDetails {

    protected FulfilmentOptions fulfilment;
    protected PassengerTypes passengerTypes;

    public FulfilmentOptions getFulfilment() {
        return fulfilment;
    }

    public PassengerTypes getPassengerTypes() {
        return passengerTypes;
    }
}
