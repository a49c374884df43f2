package unnamed;

/**
 * The user of the current booking: whether they book as a guest.
 */
public final class UserSession {

    private static UserSession instance = new UserSession();

    private boolean guest;

    private UserSession() {
    }

    public static synchronized UserSession getInstance() {
        return instance;
    }

    public synchronized boolean isGuest() {
        return guest;
    }
}
