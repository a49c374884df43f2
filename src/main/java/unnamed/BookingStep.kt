/*
 * Steps of a booking flow, through payment, loading, confirmation or failure.
 */
package unnamed

enum class BookingStep {
    PAYMENT_DETAILS,
    VOUCHER,
    BILLING_ADDRESS,
    LOADING,
    CONFIRMATION,
    BOOKING_FAILURE,
    LOADING_CONFIRMATION

}
