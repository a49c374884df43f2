/*
 * Zero-argument callback that puts a payment session into an authentication error state. It clears
 * the session's current state, then publishes a new AuthenticationException built from the stored
 * exception, the configured payment method type and the reference.
 */
package unnamed;

import ch.datatrans.payment.exception.AuthenticationException;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

public final class AuthErrorAction extends LambdaBase implements ZeroArgFunction {
    public final PaymentSessionModel session;
    public final Exception authException;
    public final String reference;

    public AuthErrorAction(PaymentSessionModel session, Exception authException, String reference) {
        super(0);
        this.session = session;
        this.authException = authException;
        this.reference = reference;
    }

    @Override
    public final Object invoke() {
        // This runs first, so the session no longer holds a current state when the error is
        // published.
        this.session.currentState.setValue(null);
        Exception e = this.authException;
        PaymentMethodType paymentMethodType = this.session.config.paymentMethodType;
        NullChecks.checkNotNull(paymentMethodType);
        this.session.errorState.setValue(new AuthenticationException(e, paymentMethodType, this.reference));
        return UnitValue.INSTANCE;
    }
}
