package unnamed;

/**
 * Why a card holder's in-app (PSD2, 3-D Secure 2) authentication did not succeed: the error code
 * and message that the payment screen tracks and logs.
 */
public class Psd2Error {

    private final String code;
    private final String message;

    public Psd2Error(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
