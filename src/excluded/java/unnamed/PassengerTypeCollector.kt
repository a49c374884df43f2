/*
 * Forwards the captured boolean passengerKey and the PassengerData's id, not the whole object,
 * with the invoked container scope to renderPassengerSelectionState.
 */
package unnamed

import com.ba.mobile.selling.passengerdetails.domain.PassengerData

class PassengerTypeCollector(
    private val vm: CustomerDetailsViewModel,
    private val passengerKey: Boolean,
    private val data: PassengerData
) {

    suspend operator fun invoke(ze: ContainerScope<CustomerDetailsViewModel.State, CustomerDetailsViewModel.SideEffect>) {
        vm.renderPassengerSelectionState(ze, passengerKey, data.id)
    }
}
