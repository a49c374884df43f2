/*
 * Sends NavigateToSummary every time it runs; it takes no input and reads no state.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.confirmationCollector() {

  sendEvent(PaymentsEvent.NavigateToSummary)
}
