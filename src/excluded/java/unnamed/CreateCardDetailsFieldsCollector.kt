/*
 * Forwards a card field and its string value, both fixed at construction, to the view model's
 * card-entry update for the given container.
 */
package unnamed

class CreateCardDetailsFieldsCollector(
    private val viewModel: PaymentViewModel2,
    private val field: CardField,
    private val value: String
) {
    suspend operator fun invoke(container: ContainerScope<PaymentViewState, NavigationEvent>) {
        viewModel.updateCardEntryValue(container, field, value)
    }
}
