/*
 * Sends NavigateToSummary every time it runs, the same single event as confirmationCollector.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.confirmationSecondCollector() {

  sendEvent(PaymentsEvent.NavigateToSummary)
}
