// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// a payment the backend did not authorize.
package ch.datatrans.payment.exception;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

public final class AuthorizationException extends TransactionException {
    public AuthorizationException(Exception cause, PaymentMethodType paymentMethodType, String transactionId) {
        super("Authorization failed for " + paymentMethodType.getIdentifier() + ", transaction " + transactionId + ".", cause);
    }
}
