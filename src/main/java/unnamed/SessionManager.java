package unnamed;

import com.ba.mobile.connect.oauth.OAuthServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in session as request parameters: the access token that the account services take.
 */
public class SessionManager {

    public static final String ACCESS_TOKEN = "AccessToken";

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** Whether the app holds an access token of the OAuth token service to call the services with. */
    public boolean hasTokens() {
        String token = OAuthServiceImpl.getInstance().getToken();
        return token != null && !token.isEmpty();
    }

    /** Drops the signed-in member's session (the older log-in calls it when its token fetch fails). */
    public static void clear() {
        AccountSummary.getInstance().clear();
    }

    public static Map<String, Object> get() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(ACCESS_TOKEN, OAuthServiceImpl.getInstance().getToken());
        return parameters;
    }
}
