/*
 * Wraps one DCC request together with all its inputs so that a suspending caller can start it
 * later with a single submit call.
 */
package unnamed

import ch.datatrans.payment.paymentmethods.PaymentMethodType

internal class PaymentSubmitContinuation(
    private val paymentService: DccRequester,
    private val transactionId: String,
    private val methodType: PaymentMethodType,
    private val reference: String,
    private val merchantId: String,
    private val transactionDetails: PaymentMode,
    private val onSuccess: (transactionId: String, uppTransactionId: String) -> Unit,
    private val onError: (exception: Exception, paymentMode: PaymentMode) -> Unit
) {

    suspend fun submit() {
        // Success is reported by the requester through onSuccess.
        try {
            paymentService.requestDcc(
                transactionId, methodType, reference, merchantId, transactionDetails, onSuccess
            )
        } catch (exception: Exception) {
            // Any Exception thrown by the request is passed to onError along with the same
            // PaymentMode that was sent, instead of propagating to the caller.
            onError(exception, transactionDetails)
        }
    }
}
