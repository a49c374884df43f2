/*
 * Collects the repository's passenger flow and passes each emitted list to a
 * PassengerListCollector bound to the same container.
 */
package unnamed

class ContainerCollectJob(
    private val vm: CustomerDetailsViewModel,
    private val container: ContainerScope<CustomerDetailsViewModel.State, CustomerDetailsViewModel.SideEffect>
) {
    suspend operator fun invoke() {
        vm.passengersRepository.observePassengers().collect(PassengerListCollector(vm, container))
    }
}
