package unnamed

/**
 * Always opens the flight summary modal, whatever value was collected.
 */
internal suspend fun ContainerScope<PaymentsUIState, PaymentsEvent>.paymentDetailsFlightSummaryCollector(m: PaymentViewModel) {
  with(m) {

  showModal(ModalType.FLIGHT_SUMMARY)
  }
}
