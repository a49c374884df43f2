package unnamed;

/**
 * Hears how a call guarded by a captcha goes: the captcha must be shown, it was passed, or it
 * failed with a code and message.
 */
public interface CaptchaServerCallback<T> {

    void onError(String errorCode, String errorMessage);

    void onCaptchaRequired();

    void onSuccess(T response);
}
