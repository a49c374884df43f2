/*
 * Invoking it has the view model refresh the payment options for the given container.
 */
package unnamed

class HandleCardServiceErrorCollector(
    private val viewModel: PaymentViewModel2
) {
    suspend operator fun invoke(container: ContainerScope<PaymentViewState, NavigationEvent>) {
        viewModel.refreshPaymentOptions(container)
    }
}
