package unnamed;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.connect.oauth.OAuthCaptchaManager;

/**
 * Whether the member's calls are to go through a captcha, as the OAuth helper has it (the captcha
 * manager turns it on when it first loads), and the hand-over of a callback that is to show it.
 */
public final class CaptchaGate {

    private CaptchaGate() {
    }

    public static boolean isCaptchaRequired() {
        return ComponentFactory3.get(BritishAirwaysApplication.getInstance().getApplicationContext(), OAuthCaptchaManager.Holder.class)
                .getOAuthHelper().isCaptchaEnabled();
    }

    /** The callback is told that the captcha must be shown; it then shows it and hears the result. */
    public static void register(CaptchaServerCallback<CaptchaResponse> callback) {
        callback.onCaptchaRequired();
    }
}
