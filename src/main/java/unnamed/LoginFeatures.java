package unnamed;

/**
 * Switches for the login and logout flows, read from the app preferences. Both are off until a
 * setting turns them on.
 */
public class LoginFeatures {
    static final String KEY_LOGIN_FLOW_AVAILABLE = "LOGIN_FLOW_AVAILABLE";
    static final String KEY_WEB_LOGOUT_ENABLED = "WEB_LOGOUT_ENABLED";

    private static final LoginFeatures INSTANCE = new LoginFeatures();

    public static LoginFeatures getInstance() {
        return INSTANCE;
    }

    public static boolean isLoginFlowAvailable() {
        return AppPreferences.getBoolean(KEY_LOGIN_FLOW_AVAILABLE, false);
    }

    public boolean isWebLogoutEnabled() {
        return AppPreferences.getBoolean(KEY_WEB_LOGOUT_ENABLED, false);
    }
}
