/*
 * Receives payment outcomes: order events with their data, backend errors, or completion.
 */
package unnamed;

import ch.datatrans.payment.exception.BackendException;

import java.util.Map;

public interface PaymentCallback {
    void onEvent(String orderId, Map data);

    void onError(BackendException exception);

    void onComplete();
}
