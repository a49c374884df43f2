/*
 * Groups the voucher details sections' states together with the callback that the confirm button
 * runs.
 */
package unnamed

data class VoucherDetailsState(
    val flightSummaryBarState: FlightSummaryBarState,
    val discountState: DiscountState,
    val additionalInfoState: AdditionalInfoState,
    val confirmButton: () -> Unit,
    val passengersState: PassengersState,
    val passengerEmailsState: PassengerEmailsState,
)
