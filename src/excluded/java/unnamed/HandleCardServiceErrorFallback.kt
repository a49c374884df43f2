/*
 * Invoking it asks the view model to refresh payment options for the passed container.
 */
package unnamed

class HandleCardServiceErrorFallback(
    private val viewModel: PaymentViewModel2
) {
    suspend operator fun invoke(container: ContainerScope<PaymentViewState, NavigationEvent>) {
        viewModel.refreshPaymentOptions(container)
    }
}
