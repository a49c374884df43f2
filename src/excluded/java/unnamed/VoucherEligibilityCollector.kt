/*
 * Forwards the invoked container scope to the view model's checkVoucherEligibility method.
 */
package unnamed

class VoucherEligibilityCollector(private val vm: CustomerDetailsViewModel) {

    suspend operator fun invoke(ze: ContainerScope<CustomerDetailsViewModel.State, CustomerDetailsViewModel.SideEffect>) {
        vm.checkVoucherEligibility(ze)
    }
}
