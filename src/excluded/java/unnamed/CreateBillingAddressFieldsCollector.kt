/*
 * Forwards an address field and its string value, both fixed at construction, to the view model's
 * card-field update within the given container.
 */
package unnamed

class CreateBillingAddressFieldsCollector(
    private val viewModel: PaymentViewModel2,
    private val field: AddressField,
    private val value: String
) {
    suspend operator fun invoke(container: ContainerScope<PaymentViewState, NavigationEvent>) {
        viewModel.updateCardField(container, field, value)
    }
}
