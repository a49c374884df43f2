/*
 * Invoking it has the view model show the booking document section fixed at construction inside
 * the passed container.
 */
package unnamed

class CreateAdditionalInfoStateActionCollector(
    private val viewModel: PaymentViewModel2,
    private val section: BookingDocumentSection
) {
    suspend operator fun invoke(container: ContainerScope<PaymentViewState, NavigationEvent>) {
        viewModel.showSection(container, section)
    }
}
