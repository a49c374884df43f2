/*
 * Passes the untyped, possibly null from value to showPaymentDetails on m without checking it.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.paymentDetailsStateCollector(m: PaymentViewModel, from: Any?) {
  with(m) {

  showPaymentDetails(from)
  }
}
