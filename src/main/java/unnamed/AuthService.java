package unnamed;

import com.ba.mobile.common.oauth.model.OAuthResponse;
import com.ba.mobile.connect.oauth.OAuthHelper;

import java.util.HashMap;

/**
 * Exchanges the authorization code that the captcha page returned, with its code verifier, for a
 * token through the OAuth grant service. The listener gets the response, or null when the grant is
 * refused.
 */
public class AuthService {

    private final OAuthRequester oAuthRequester;
    private final OAuthHelper oAuthHelper;

    public AuthService(OAuthRequester oAuthRequester, OAuthHelper oAuthHelper) {
        this.oAuthRequester = oAuthRequester;
        this.oAuthHelper = oAuthHelper;
    }

    public void requestToken(String authorizationCode, String codeVerifier, OAuthListener<OAuthResponse> listener) {
        HashMap<String, String> payload = new HashMap<>();
        payload.put("grant_type", "authorization_code");
        payload.put("code", authorizationCode);
        payload.put("code_verifier", codeVerifier);
        oAuthRequester.requestOAuthToken(oAuthHelper.getPublicGrantHeaders(), payload, new AuthListener<OAuthResponse>() {
            @Override
            public void onSuccess(OAuthResponse response) {
                listener.onResult(response);
            }

            @Override
            public void onError(String title, String message) {
                listener.onResult(null);
            }
        });
    }
}
