package unnamed;

/**
 * The currency of the current selling session (the one BookingSession holds).
 */
public final class AppSession {

    private static AppSession instance = new AppSession();

    private AppSession() {
    }

    public static synchronized AppSession getInstance() {
        return instance;
    }

    public String getCurrency() {
        return BookingSession.getInstance().getCurrency();
    }
}
