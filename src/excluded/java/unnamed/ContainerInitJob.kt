/*
 * Delegates to the view model's loadInitialState, passing the container it was constructed with.
 */
package unnamed

class ContainerInitJob(
    private val vm: CustomerDetailsViewModel,
    private val container: ContainerScope<CustomerDetailsViewModel.State, CustomerDetailsViewModel.SideEffect>
) {
    suspend operator fun invoke() {
        vm.loadInitialState(container)
    }
}
