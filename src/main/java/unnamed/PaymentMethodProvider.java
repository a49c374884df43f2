package unnamed;

import kotlin.coroutines.Continuation;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

/**
 * Provides a payment method for a payment method type.
 */
public interface PaymentMethodProvider {

    /**
     * Gets payment method type
     *
     * @return ch.datatrans.payment.paymentmethods.PaymentMethodType enum type
     */
    public abstract PaymentMethodType getPaymentMethodType();

    /**
     * Fetches the payment method as a suspending call
     *
     * @param continuation the continuation of the call
     * @return Object
     */
    public abstract Object fetchPaymentMethod(Continuation continuation);
}
