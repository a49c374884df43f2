/*
 * Invoking it has the view model reload the payment options for the given container.
 */
package unnamed

class ValidateBillingAddressErrorCollector(
    private val viewModel: PaymentViewModel2
) {
    suspend operator fun invoke(container: ContainerScope<PaymentViewState, NavigationEvent>) {
        viewModel.refreshPaymentOptions(container)
    }
}
