/*
 * Forwards the captured PassengerData and the invoked container scope to the view model's
 * togglePassenger method.
 */
package unnamed

import com.ba.mobile.selling.passengerdetails.domain.PassengerData

class PassengerSelectionCollector(
    private val vm: CustomerDetailsViewModel,
    private val data: PassengerData
) {

    suspend operator fun invoke(ze: ContainerScope<CustomerDetailsViewModel.State, CustomerDetailsViewModel.SideEffect>) {
        vm.togglePassenger(ze, data)
    }
}
