package unnamed;

/**
 * Work that must run when the user logs out. CheckInHelper.performLogout runs every handler in the
 * application's set, off the main thread.
 */
public interface LogoutHandler {
    void onLogout();
}
