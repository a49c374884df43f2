package unnamed;

import com.ba.mobile.common.oauth.model.OAuthResponse;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;

/**
 * The token gate of the member's calls: whether the OAuth token held is still valid (the call may
 * go at once), and the hand-over of a callback that waits for a new token (the older screens'
 * hasValidToken and requestToken).
 */
public final class CaptchaGate {

    private CaptchaGate() {
    }

    public static boolean isCaptchaRequired() {
        return OAuthServiceImpl.getInstance().isTokenValid();
    }

    /** Fetches a new token; the callback hears the outcome (onSuccess, or onError with the code and message). */
    public static void register(CaptchaServerCallback<CaptchaResponse> callback) {
        OAuthServiceImpl.getInstance().fetchToken(new TypedWrapper<OAuthResponse>() {
            @Override
            public void onSuccess(OAuthResponse result) {
                callback.onSuccess(new CaptchaResponse("", ""));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }
}
