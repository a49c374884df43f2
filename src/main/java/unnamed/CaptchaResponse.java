package unnamed;

/**
 * The end of a captcha the member solved: the error code and description the captcha page
 * redirected with, both empty when it was passed.
 */
public class CaptchaResponse {

    private final String errorCode;
    private final String errorDescription;

    public CaptchaResponse(String errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public boolean isPassed() {
        return errorCode == null || errorCode.isEmpty();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
