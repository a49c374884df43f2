/*
 * Calls showError with m as receiver under this container scope, passing no arguments.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.navigatePaymentsThirdCollector(m: PaymentViewModel) {
  with(m) {

  showError()
  }
}
