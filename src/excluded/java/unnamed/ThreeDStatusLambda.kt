/*
 * Requests a 3-D Secure status for the payment session, stores the returned details on the session
 * and passes the boolean result to resultCallback. run uses the transaction id when one was given,
 * otherwise the saved card's alias and the currency. Both overloads serialize a
 * ThreeDStatusRequestBody and send it as a ThreeDStatusCall.
 */
package unnamed

import ch.datatrans.payment.paymentmethods.SavedCard

class ThreeDStatusLambda(
    private val paymentContext: PaymentContext,
    private val transactionId: String?,
    private val resultCallback: (Boolean) -> Unit
) {
    suspend fun run() {
        // Throws if the session has no payment details yet, so run must be called only after they
        // are set.
        val paymentDetails = paymentContext.session.paymentDetails!!
        val merchantId = paymentDetails.merchantId
        // Only a zero amount sets this flag: an amount of 0 gives true, and any other amount, such
        // as 1500, gives false.
        val validateWithNoAmount = paymentDetails.amount == 0
        val status = if ( transactionId != null ) {
            requestThreeDStatus(
                merchantId = merchantId,
                transactionId = transactionId,
                validateWithNo = validateWithNoAmount
            )
        } else {
            // Without a transaction id, the saved payment method must be a SavedCard, otherwise
            // this cast throws.
            val savedCard = paymentContext.session.savedPaymentMethod as SavedCard
            requestThreeDStatus(
                merchantId = merchantId,
                cardAlias = savedCard.alias,
                currencyCode = paymentDetails.currencyCode,
                validateWithNo = validateWithNoAmount
            )
        }
        // Details are stored before the callback runs, so code it triggers can read them from the
        // session.
        paymentContext.session.threeDsDetails = status.details
        resultCallback(status.result)
    }
    
    private suspend fun requestThreeDStatus(
        merchantId: String,
        cardAlias: String,
        currencyCode: String,
        validateWithNo: Boolean
    ): AndroidThreeDsResponse {
        val client = Networking.client()
        val body = toJson(
            ThreeDStatusRequestBody(
                merchantId,
                mapOf(
                    "currency" to currencyCode,
                    "aliasCC" to cardAlias),
                client.metaInformation
            )
        )
        return client.request(ThreeDStatusCall(client, validateWithNo, body), "Unable to request 3-D status.")
    }
    
    private suspend fun requestThreeDStatus(
        merchantId: String,
        transactionId: String,
        validateWithNo: Boolean
    ): AndroidThreeDsResponse {
        val client = Networking.client()
        val body = toJson(
            ThreeDStatusRequestBody(
                merchantId,
                mapOf("uppTransactionId" to transactionId),
                client.metaInformation
            )
        )
        return client.request(ThreeDStatusCall(client, validateWithNo, body), "Unable to request 3-D status.")
    }
}
