/*
 * Passes the whole captured PassengerData and the invoked container scope to the view model's
 * renderPassenger method.
 */
package unnamed

import com.ba.mobile.selling.passengerdetails.domain.PassengerData

class PassengerDataCollector(
    private val vm: CustomerDetailsViewModel,
    private val data: PassengerData
) {

    suspend operator fun invoke(ze: ContainerScope<CustomerDetailsViewModel.State, CustomerDetailsViewModel.SideEffect>) {
        vm.renderPassenger(ze, data)
    }
}
