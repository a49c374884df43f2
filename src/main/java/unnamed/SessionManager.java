package unnamed;

import com.ba.mobile.connect.oauth.OAuthServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in session as request parameters: the access token that the account services take.
 */
public class SessionManager {

    public static final String ACCESS_TOKEN = "AccessToken";

    public static Map<String, Object> get() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(ACCESS_TOKEN, OAuthServiceImpl.getInstance().getToken());
        return parameters;
    }
}
