/*
 * Invoking it has the view model handle a card-entry error within the given container.
 */
package unnamed

class HandleCardEnteredErrorCollector(
    private val viewModel: PaymentViewModel2
) {
    suspend operator fun invoke(container: ContainerScope<PaymentViewState, NavigationEvent>) {
        viewModel.handleCardEnteredError(container)
    }
}
