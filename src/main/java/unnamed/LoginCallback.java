package unnamed;

import com.ba.mobile.connect.oauth.OAuthCaptchaManager;

/**
 * Hears how the older log-in's token call ends: onSuccess with the token response or onError with
 * a title and message, and onCaptchaRequired when a captcha must be passed first. As the captcha's
 * listener, a redirect without an error asks for the token again, one with an error ends in onError.
 */
public interface LoginCallback<T> extends TypedWrapper<T>, OAuthListener<T> {

    void onCaptchaRequired();

    @Override
    default void onResult(T result) {
        if (result != null) {
            onSuccess(result);
        } else {
            onError(null, null);
        }
    }

    @Override
    default void onCaptchaResult(String errorCode, String errorDescription) {
        if (errorCode == null || errorCode.isEmpty()) {
            OAuthCaptchaManager.getInstance().requestToken();
        } else {
            onError(errorCode, errorDescription);
        }
    }
}
