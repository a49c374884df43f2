/*
 * Holds the five parts a payment retry needs: a handler, a callback, the payment, its options and
 * the method type.
 */
package unnamed;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

public final class RetryPaymentRequest {
    public final qs7 retryRequestHandler;
    public final qk7 callback;
    public final q78 payment;
    public final d38 options;
    public final PaymentMethodType paymentMethodType;

    public RetryPaymentRequest(qs7 retryRequestHandler, qk7 callback, q78 payment, d38 options, PaymentMethodType paymentMethodType) {
        // Each argument goes through ir2.g with its parameter name before any field is assigned.
        ir2.g(retryRequestHandler, "retryRequestHandler");
        ir2.g(callback, "callback");
        ir2.g(payment, "payment");
        ir2.g(options, "options");
        ir2.g(paymentMethodType, "paymentMethodType");
        this.retryRequestHandler = retryRequestHandler;
        this.callback = callback;
        this.payment = payment;
        this.options = options;
        this.paymentMethodType = paymentMethodType;
    }
}
