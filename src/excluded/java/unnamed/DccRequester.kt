/*
 * Sends a dcc request for a transaction and hands the response, together with the caller's payment
 * mode, to a callback. Nothing is sent when the payment method type has dcc unavailable.
 */
package unnamed

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import kotlinx.coroutines.CoroutineScope

class DccRequester(private val scope: CoroutineScope) {
    suspend fun requestDcc(
        transactionId: String,
        paymentMethodType: PaymentMethodType,
        cardRequestorUrl: String,
        correlationId: String,
        tokenProvider: PaymentMode,
        onSuccess: (dccRequestResponse: DccResponse, paymentMode: PaymentMode) -> Unit
    ) {
        // The early return means onSuccess is never invoked for such methods, so callers must not
        // wait on the callback for them.
        if (!paymentMethodType.dccAvailable) {
            return
        }
        // A fresh networking instance is made per call; it both runs the task and is passed into
        // it.
        val networking = provideNetworking()
        networking.request(
            requestTask =
                DccRequestTask(
                    networking,
                    transactionId,
                    paymentMethodType,
                    cardRequestorUrl,
                    correlationId
                ),
            errorMessage = "Unable to request card dcc service request."
        ).let { dccRequestResponse ->
            onSuccess.invoke(dccRequestResponse, tokenProvider)
        }
    }
}
