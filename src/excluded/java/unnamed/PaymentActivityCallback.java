/*
 * A single-method hook that receives a PaymentActivity instance.
 */
package unnamed;

import com.ba.mobile.selling.payments.ui.PaymentActivity;

public interface PaymentActivityCallback {
    void attachPaymentActivity(PaymentActivity paymentActivity);
}
