// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// a payment method that can't be offered with the given configuration.
package ch.datatrans.payment.exception;

public final class PaymentMethodValidationException extends TechnicalException {
    public PaymentMethodValidationException(String message) {
        super(message, null);
    }
}
