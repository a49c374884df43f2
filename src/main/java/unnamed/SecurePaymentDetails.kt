/*
 * Holds the values for a secure card payment step, where xid may be null.
 */
package unnamed

data class SecurePaymentDetails(
   val acsUrl: String,
   val paReq: String,
   val threeDSecure: CardinalConfig,
   val xid: String?
)
