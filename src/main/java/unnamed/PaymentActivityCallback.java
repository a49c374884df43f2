package unnamed;

import com.ba.mobile.selling.payments.ui.PaymentActivity;

/** Injects the payment screen (its Hilt base calls this once the context is available). */
public interface PaymentActivityCallback {
    void attachPaymentActivity(PaymentActivity activity);
}
