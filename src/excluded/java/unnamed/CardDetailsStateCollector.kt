/*
 * Calls handleCardSubmit with m as receiver, while this container scope also stays in scope.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.cardDetailsStateCollector(m: PaymentViewModel) {
  with(m) {

  handleCardSubmit()
  }
}
