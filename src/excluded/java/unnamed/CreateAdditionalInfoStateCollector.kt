/*
 * Invoking it passes the Boolean fixed at construction to the view model's flag update for the
 * given container.
 */
package unnamed

class CreateAdditionalInfoStateCollector(
    private val viewModel: PaymentViewModel2,
    private val flag: Boolean
) {
    suspend operator fun invoke(container: ContainerScope<PaymentViewState, NavigationEvent>) {
        viewModel.updateFlag(container, flag)
    }
}
