// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// a payment the customer's authentication did not pass.
package ch.datatrans.payment.exception;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

public final class AuthenticationException extends TransactionException {
    public AuthenticationException(Exception cause, PaymentMethodType paymentMethodType, String transactionId) {
        super("Authentication failed for " + paymentMethodType.getIdentifier() + ", transaction " + transactionId + ".", cause);
    }
}
