package unnamed;

/**
 * The older screens' check of the member's session: the member-only pages (recent searches,
 * reward flights) show only while the member is signed in.
 */
public final class CheckinFlow {

    private CheckinFlow() {
    }

    public static boolean isEnabled() {
        return SessionChecker.isLoggedIn();
    }
}
