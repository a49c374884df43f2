package unnamed;

/**
 * Hears how a card holder's in-app (PSD2) authentication ended: the result to send back with the
 * booking, a failure, or the card holder's cancel.
 */
public interface Psd2AuthenticationListener {

    void onAuthenticationSuccess(String pares);

    void onAuthenticationFailure(Psd2Error psd2Failure);

    void onPsd2Cancelled();
}
