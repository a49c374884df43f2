/*
 * Invoking it has the view model handle a card-entry error within the passed container.
 */
package unnamed

class HandleCardEnteredErrorFallback(
    private val viewModel: PaymentViewModel2
) {
    suspend operator fun invoke(container: ContainerScope<PaymentViewState, NavigationEvent>) {
        viewModel.handleCardEnteredError(container)
    }
}
