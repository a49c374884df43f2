/*
 * Calls updateState with m as receiver under this container scope, passing no arguments.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.navigatePaymentsSecondCollector(m: PaymentViewModel) {
  with(m) {

  updateState()
  }
}
