package unnamed;

/**
 * The booking details of the current selling session, and its currency (the one BookingSession
 * holds).
 */
public final class AppSession {

    private static AppSession instance = new AppSession();

    private BookingDetails bookingDetails;

    private AppSession() {
    }

    public static synchronized AppSession getInstance() {
        return instance;
    }

    public synchronized BookingDetails getBookingDetails() {
        return bookingDetails;
    }

    public String getCurrency() {
        return BookingSession.getInstance().getCurrency();
    }
}
