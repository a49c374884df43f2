/*
 * Maps a booking outcome to at most one navigation event on this container scope: BOOKING_FAILED
 * sends NavigateToConfirmation and BOOKING_UNKNOWN sends NavigateToSummary.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.bookingFailureCollector(outcome: BookingOutcome) {

  when (outcome) {
    BookingOutcome.BOOKING_FAILED -> sendEvent(PaymentsEvent.NavigateToConfirmation)
    BookingOutcome.BOOKING_UNKNOWN  -> sendEvent(PaymentsEvent.NavigateToSummary)
    // Other outcomes send no event
    else -> {}
  }
}
