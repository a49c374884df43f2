package unnamed

/**
 * Data class that holds the card token and payment management ID and reference.
 *
 * @param cardToken The card token.
 * @param tokenizationId The tokenization ID.
 * @param paymentManagementID The payment management ID.
 * @param paymentReference The payment reference.
 * @param secureOnlinePaymentDetails The secure online payment details.
 */
data class CustomerValidationDetails(
    val cardToken: String?,
    val tokenizationId: String,
    val paymentManagementID: String,
    val paymentReference: String,
    val secureOnlinePaymentDetails: SecurePaymentDetails,
)
