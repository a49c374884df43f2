/*
 * Passes only the id of the captured PassengerData, with the invoked container scope, to
 * renderPassengerCount.
 */
package unnamed

import com.ba.mobile.selling.passengerdetails.domain.PassengerData

class PassengerCountCollector(
    private val vm: CustomerDetailsViewModel,
    private val data: PassengerData
) {

    suspend operator fun invoke(ze: ContainerScope<CustomerDetailsViewModel.State, CustomerDetailsViewModel.SideEffect>) {
        vm.renderPassengerCount(ze, data.id)
    }
}
