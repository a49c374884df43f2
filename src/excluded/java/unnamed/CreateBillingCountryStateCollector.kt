/*
 * Invoking it applies the billing country fixed at construction through the view model's
 * billing-country update for the container.
 */
package unnamed

class CreateBillingCountryStateCollector(
    private val viewModel: PaymentViewModel2,
    private val country: BillingCountry
) {
    suspend operator fun invoke(container: ContainerScope<PaymentViewState, NavigationEvent>) {
        viewModel.updateBillingCountry(container, country)
    }
}
