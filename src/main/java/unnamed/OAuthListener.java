package unnamed;

/**
 * Hears how a captcha sign-in ends: onResult with the token response (null when the user cancels
 * or no token is issued), or onCaptchaResult with the error code and description that the captcha
 * page redirected with.
 */
public interface OAuthListener<T> {

    void onResult(T result);

    void onCaptchaResult(String errorCode, String errorDescription);
}
