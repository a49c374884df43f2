package unnamed

/**
 * The 3-D Secure (Cardinal) settings the booking service sends back for a card that needs the
 * customer's authentication.
 */
data class CardinalConfig(
    val enabled: Boolean,
    val jwt: String? = null,
    val name: String,
    val version: String,
    val transactionId: String? = null
)
