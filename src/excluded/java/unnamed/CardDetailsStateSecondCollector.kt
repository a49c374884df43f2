/*
 * Calls checkVoucherStatus with m as receiver, while this container scope also stays in scope.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.cardDetailsStateSecondCollector(m: PaymentViewModel) {
  with(m) {

  checkVoucherStatus()
  }
}
