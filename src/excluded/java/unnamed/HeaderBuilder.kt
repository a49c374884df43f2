/*
 * Posts a NavigateToFlightSummary side effect carrying the repository's current passengers and the
 * view model's passenger type, both read when invoked.
 */
package unnamed

class HeaderBuilder(private val vm: CustomerDetailsViewModel) {

    suspend operator fun invoke(ze: ContainerScope<CustomerDetailsViewModel.State, CustomerDetailsViewModel.SideEffect>) {
        val passengers = vm.passengersRepository.currentPassengers()
        val passengerType = vm.passengerType
        ze.postSideEffect(CustomerDetailsViewModel.SideEffect.NavigateToFlightSummary(passengers, passengerType))
    }
}
