// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// the validation the app runs on a payment method before it is offered.
package ch.datatrans.payment.paymentmethods;

import ch.datatrans.payment.exception.PaymentMethodValidationException;

public final class PaymentMethodTypeKt {
    private PaymentMethodTypeKt() {
    }

    /** A method can only be offered with a configuration to run it in. */
    public static void validateConfigurations(PaymentMethodType type, Object configuration, boolean proceedAuthorize)
            throws PaymentMethodValidationException {
        if (configuration == null) {
            throw new PaymentMethodValidationException("No configuration for payment method " + type.getIdentifier() + ".");
        }
    }
}
