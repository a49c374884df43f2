// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2), which no registry
// serves. No Samsung Pay sheet is shown: a payment is declined (the listener hears onFailure)
// unless a test has set the next one paid with payNextForTest.
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;

public final class PaymentManager {
    /** The error code of a declined payment. */
    public static final int ERROR_DECLINED = -7;

    private static String nextCredentialForTest;

    /** Hears how the payment sheet ended. */
    public interface CustomSheetTransactionInfoListener {
        void onSuccess(CustomSheetPaymentInfo info, String paymentCredential, Bundle extra);

        void onFailure(int errorCode, Bundle errorData);
    }

    private final PartnerInfo partnerInfo;

    public PaymentManager(Context context, PartnerInfo partnerInfo) {
        this.partnerInfo = partnerInfo;
    }

    public void startInAppPayWithCustomSheet(CustomSheetPaymentInfo info, CustomSheetTransactionInfoListener listener) {
        final String credential = nextCredentialForTest;
        nextCredentialForTest = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (credential != null) {
                listener.onSuccess(info, credential, new Bundle());
            } else {
                listener.onFailure(ERROR_DECLINED, new Bundle());
            }
        });
    }

    /** For tests only: the next payment succeeds with this payment credential. */
    public static void payNextForTest(String paymentCredential) {
        nextCredentialForTest = paymentCredential;
    }
}
