/*
 * Invoking it has the view model check the voucher status for the passed container.
 */
package unnamed

class CreateCardDetailsStateCollector(
    private val viewModel: PaymentViewModel2
) {
    suspend operator fun invoke(container: ContainerScope<PaymentViewState, NavigationEvent>) {
        viewModel.checkVoucherStatus(container)
    }
}
