/*
 * Data class grouping a booking reference, an authentication flag, an email status, a residual
 * voucher email address, payment-validation details and a saved-card indicator.
 */
package unnamed

data class AuthenticateCardAndCreateBooking(
    val bookingReference: String?,
    val customerAuthenticated: Boolean,
    val emailStatus: Boolean?,
    val residualVoucherEmailAddress: String?,
    val customerPaymentValidationDetails: CustomerValidationDetails?,
    val savedCardIndicator: SavedCardIndicator
)
