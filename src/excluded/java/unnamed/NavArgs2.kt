/*
 * Holds the sealed set of navigation argument types, so a when over NavArgs2 must handle each
 * variant. NoArgs carries no data.
 */
package unnamed

import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse

sealed interface NavArgs2 {
    object NoArgs : NavArgs2
    data class LoadingConfirmationNavArgs(
        val loadingTexts: List<Int> = emptyList()
    ) : NavArgs2

    data class PaymentDetailsNavArgs(
        val updatedBillingAddress: BillingAddressEditableFields? = null
    ) : NavArgs2

    /**
     * Only the outcome, error code and request model have defaults; the summary bar and price
     * quote must always be given.
     */
    data class BookingFailureNavArgs(
        val flightSummaryBar: FlightSummaryBarState,
        val bookingOutcomeEnum: BookingOutcome = BookingOutcome.BOOKING_FAILED,
        val errorCode: String? = null,
        val priceQuoteResponse: GetPriceQuoteResponse,
        val paymentDetailsRequestModel: PaymentDetailsRequestModel? = null
    ) : NavArgs2

    /**
     * No field here has a default, so even the nullable ones must be passed explicitly.
     */
    data class PaymentConfirmationNavArgs(
        val flightSummaryBar: FlightSummaryBarState,
        val bookingReference: String,
        val residualVoucherIssuance: ResidualVoucherIssuance2?,
        val priceQuoteResponse: GetPriceQuoteResponse,
        val paymentDetailsRequestModel: PaymentDetailsRequestModel?,
        val savedCardIndicator: SavedCardIndicator
    ) : NavArgs2
}
