package unnamed

import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import kotlinx.coroutines.flow.FlowCollector

class PassengerListCollector(
    private val vm: CustomerDetailsViewModel,
    private val container: ContainerScope<CustomerDetailsViewModel.State, CustomerDetailsViewModel.SideEffect>
): FlowCollector<List<PassengerData>> {
    /**
     * Each emission re-renders; the list is only checked for emptiness, never passed on.
     */
    override suspend fun emit(value: List<PassengerData>) {
        handlePassengers(value)
    }

    // An empty passenger list only gets the empty state while a user is logged in.
    suspend fun handlePassengers(passengers: List<PassengerData>) {
        if (passengers.isEmpty() && vm.loginStateRepository.currentState.value is LoginState.User) {
            vm.renderEmptyState(container)
        } else {
            // Also reached for an empty list when no user is logged in.
            vm.renderPassengers(container)
        }
    }
}
