package unnamed

/**
 * Delegates card submission to m and adds no checks of its own.
 */
internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.cardDetailsStateCollector(m: PaymentViewModel) {
  with(m) {

  handleCardSubmit()
  }
}
