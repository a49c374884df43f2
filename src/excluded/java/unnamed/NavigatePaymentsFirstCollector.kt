package unnamed

/**
 * with(m) makes m an implicit receiver so navigatePaymentsStep resolves here.
 */
internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.navigatePaymentsFirstCollector(m: PaymentViewModel) {
  with(m) {

  navigatePaymentsStep()
  }
}
