/*
 * Calls showModal on m with the fixed FLIGHT_SUMMARY modal type, so callers cannot pick another
 * modal.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.paymentDetailsFlightSummaryCollector(m: PaymentViewModel) {
  with(m) {

  showModal(ModalType.FLIGHT_SUMMARY)
  }
}
