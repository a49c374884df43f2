/*
 * Implements the Klarna payment view callback interface and only stores the given logger delegate;
 * no callback method is overridden here.
 */
package unnamed;

import com.klarna.mobile.sdk.api.payments.KlarnaPaymentViewCallback;

public final class KlarnaPaymentCallbackAdapter implements KlarnaPaymentViewCallback {
    public final logger.Delegate delegate;

    public KlarnaPaymentCallbackAdapter(logger.Delegate delegate) {
        this.delegate = delegate;
    }
}
