/*
 * Calls updatePaymentMethods with m as receiver under this container scope, taking no other input.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.paymentMethodStateCollector(m: PaymentViewModel) {
  with(m) {

  updatePaymentMethods()
  }
}
