/*
 * Forwards one map entry, with its String key and SavedPaymentMethod2 value, to selectStoredCard
 * on m unchanged.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.paymentMethodEntryCollector(m: PaymentViewModel, entry: Map.Entry<String, SavedPaymentMethod2>) {
  with(m) {

  selectStoredCard(entry)
  }
}
