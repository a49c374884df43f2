// Stand-in for Google Pay's wallet API (com.google.android.gms.wallet), which no registry that
// this build uses serves. No Google Pay sheet is shown: loading payment data is declined (the task
// fails) unless a test has set the next one paid with payNextForTest.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PaymentsClient {
    private static String nextPaymentDataForTest;

    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String json = nextPaymentDataForTest;
        nextPaymentDataForTest = null;
        if (json == null) {
            return Tasks.forException(new IllegalStateException("Google Pay declined the payment."));
        }
        return Tasks.forResult(new PaymentData(json));
    }

    /** For tests only: the next payment data loaded is this JSON. */
    public static void payNextForTest(String paymentDataJson) {
        nextPaymentDataForTest = paymentDataJson;
    }
}
