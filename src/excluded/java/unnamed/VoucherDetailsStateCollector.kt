/*
 * Passes the nullable from string to updateEmail on m unchanged, so a null value reaches that
 * call.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.voucherDetailsStateCollector(m: PaymentViewModel, from: String?) {
  with(m) {

  updateEmail(from)
  }
}
