/*
 * Invoking it hands the billing address fixed at construction to the view model's county update
 * for the given container.
 */
package unnamed

class CreateBillingAddressFieldsFallback(
    private val viewModel: PaymentViewModel2,
    private val address: BillingAddress3
) {
    suspend operator fun invoke(container: ContainerScope<PaymentViewState, NavigationEvent>) {
        viewModel.updateCounty(container, address)
    }
}
