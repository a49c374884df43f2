/*
 * Forwards the invoked container scope to updateCustomerDetails, the same call
 * CustomerDetailsCollector makes.
 */
package unnamed

class ViewInitCollector(private val vm: CustomerDetailsViewModel) {

    suspend operator fun invoke(ze: ContainerScope<CustomerDetailsViewModel.State, CustomerDetailsViewModel.SideEffect>) {
        vm.updateCustomerDetails(ze)
    }
}
