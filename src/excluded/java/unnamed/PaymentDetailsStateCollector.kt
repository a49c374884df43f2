package unnamed

/**
 * from is untyped and nullable, and is passed on unchanged, null included.
 */
internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.paymentDetailsStateCollector(m: PaymentViewModel, from: Any?) {
  with(m) {

  showPaymentDetails(from)
  }
}
