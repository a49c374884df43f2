/*
 * Same outcome mapping as bookingFailureCollector, except that BOOKING_UNKNOWN sends NavigateBack;
 * BOOKING_FAILED still sends NavigateToConfirmation.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.bookingFailureSecondCollector(outcome: BookingOutcome) {

  when (outcome) {
    BookingOutcome.BOOKING_FAILED -> sendEvent(PaymentsEvent.NavigateToConfirmation)
    BookingOutcome.BOOKING_UNKNOWN   -> sendEvent(PaymentsEvent.NavigateBack)
    // Other outcomes send no event
    else -> {}
  }
}
