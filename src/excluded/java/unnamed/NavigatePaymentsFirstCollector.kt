/*
 * Calls navigatePaymentsStep with m as receiver under this container scope, passing no arguments.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.navigatePaymentsFirstCollector(m: PaymentViewModel) {
  with(m) {

  navigatePaymentsStep()
  }
}
