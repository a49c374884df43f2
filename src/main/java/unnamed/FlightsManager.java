package unnamed;

/**
 * The customer's upcoming booking as the landing strip's signed-in header reads it: the next booked
 * flight that LandingPageDataProvider keeps from the booking manager's upcoming bookings.
 */
public final class FlightsManager {

    private static final FlightsManager SINGLETON = new FlightsManager();

    private FlightsManager() {
    }

    public static FlightsManager getSingleton() {
        return SINGLETON;
    }

    /** Null while no upcoming booking is known. */
    public DigitalBagTagModel getUpcomingBooking() {
        return LandingPageDataProvider.getInstance().getBookingLiveData().getValue();
    }
}
