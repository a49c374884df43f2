// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// a payment method whose optional module is not in the app.
package ch.datatrans.payment.exception;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

public final class ModuleMissingException extends TechnicalException {
    private final PaymentMethodType paymentMethodType;

    public ModuleMissingException(PaymentMethodType paymentMethodType) {
        super("The module for payment method " + paymentMethodType.getIdentifier() + " is missing.", null);
        this.paymentMethodType = paymentMethodType;
    }

    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }
}
