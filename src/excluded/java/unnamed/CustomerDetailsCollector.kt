/*
 * Forwards the container scope it is given to the view model's updateCustomerDetails when invoked.
 */
package unnamed

class CustomerDetailsCollector(private val vm : CustomerDetailsViewModel) {

    suspend operator fun invoke(ze: ContainerScope<CustomerDetailsViewModel.State, CustomerDetailsViewModel.SideEffect>) {
        vm.updateCustomerDetails(ze)
    }

}
