/*
 * Invoking it runs the view model's card-submit handling against the given container.
 */
package unnamed

class SelectNewPaymentMethodCollector(
    private val viewModel: PaymentViewModel2
) {
    suspend operator fun invoke(container: ContainerScope<PaymentViewState, NavigationEvent>) {
        viewModel.handleCardSubmit(container)
    }
}
