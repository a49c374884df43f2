/*
 * Holds passengers in two independent stores: an observable StateFlow list and a private mutable
 * list. setPassengers and removePassenger's add-or-replace write only the flow, while the add,
 * update, by-id, gender, pax type and reset calls write only the private list. clearPassengers and
 * updateDateOfBirth write both. observePassengers and getSessionKey read the flow, and
 * getPassengers reads the private list.
 */
package unnamed

import com.ba.mobile.selling.common.model.network.PhoneType
import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import com.ba.mobile.selling.paymentdetails.domain.model.PhoneNumber
import com.ba.mobile.selling.plan.paxselection.PassengerType
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class PassengerRepository : PassengerDetailsRepository {
    private val passengersFlow = MutableStateFlow<List<PassengerData>>(emptyList())

    /**
     * The filtering methods reassign this list rather than mutate it, so a list obtained earlier
     * from getPassengers misses later filtering but still sees in-place adds and index writes.
     */
    private var passengers: MutableList<PassengerData> = mutableListOf()

    override fun observePassengers(): StateFlow<List<PassengerData>> = passengersFlow

    /**
     * Takes the first observed passenger with a preferred address; if that address has no country
     * code, the result is null even when a later passenger has one.
     */
    override fun getSessionKey(): String? =
        passengersFlow.value.firstNotNullOfOrNull { it.preferredAddress }?.countryCode?.code

    override fun getPassengers(): List<PassengerData> = passengers

    override fun addPassenger(passengerData: PassengerData) {
        passengers.add(passengerData)
    }

    override fun updatePassenger(passengerData: PassengerData) {
        // Drops every stored entry with passengerData's id and adds nothing back.
        passengers = passengers.filterNot { it.id == passengerData.id }.toMutableList()
    }

    override fun setPassengers(customerDetails: List<PassengerData>) {
        passengersFlow.value = customerDetails
    }

    override fun clearPassengers() {
        passengersFlow.value = emptyList()
        passengers = mutableListOf()
    }

    override fun removePassengerById(passengerId: Int) {
        // An id that is not in the list gives -1 here, and the index access then throws
        // IndexOutOfBoundsException; the same holds in updateDateOfBirth and updateGender.
        val indexOfPassenger = passengers.indexOfPassenger(passengerId)
        // A missing phone number becomes an empty string, while a missing country code stays null.
        val oldPassenger = passengers[indexOfPassenger]
        // Marks the passenger as paying and gives them a mobile phone entry
        passengers[indexOfPassenger] = oldPassenger.copy(
            isPassengerPaying = true,
            phoneDetails = PhoneNumber(
                oldPassenger.phoneDetails?.countryCode,
                oldPassenger.phoneDetails?.number ?: "",
                PhoneType.MOBILE,
            ),
        )
    }

    /**
     * After the flow update, the private list drops every entry whose paxType equals the given
     * passenger's, so a null type on the given passenger drops all stored passengers with a null
     * type.
     */
    override fun removePassenger(passenger: PassengerData) {
        // Add or replace the passenger in the observed list
        passengersFlow.update { passengers ->
            val mutablePassengers = passengers.toMutableList()
            // update may rerun this lambda if the flow changed at the same time, so it only builds
            // a new list from its argument.
            val indexOfPassenger = mutablePassengers.indexOfPassenger(passenger.id)

            if (indexOfPassenger == -1) mutablePassengers.add(passenger)
            else mutablePassengers[indexOfPassenger] = passenger
            mutablePassengers
        }

        // Drop stored passengers of the same type
        passengers = passengers.filterNot { passenger.paxType == it.paxType }.toMutableList()
    }

    override fun selectPaxType(paxType: PassengerType) {
        passengers = passengers
            .filterNot {
                // A passenger is kept only with a different type, a date of birth and a known
                // gender.
                paxType == it.paxType || it.dateOfBirth == null || it.gender == Gender.UNKNOWN
            }
            .toMutableList()
    }

    override suspend fun updateDateOfBirth(passengerId: Int, dateOfBirth: LocalDate, paxType: PassengerType) {
        passengersFlow.update { passengers ->
            val mutablePassengers = passengers.toMutableList()
            val indexOfPassenger = mutablePassengers.indexOfPassenger(passengerId)
            val oldPassenger = mutablePassengers[indexOfPassenger]

            mutablePassengers[indexOfPassenger] = oldPassenger.copy(
                paxType = paxType,
                dateOfBirth = dateOfBirth,
            )
            mutablePassengers
        }

        // The private list gets the same copy after the flow, so both stores agree on this
        // passenger's type and birth date.
        val indexOfPassenger = passengers.indexOfPassenger(passengerId)
        val oldPassenger = passengers[indexOfPassenger]
        passengers[indexOfPassenger] = oldPassenger.copy(paxType = paxType, dateOfBirth = dateOfBirth)
    }

    override suspend fun updateGender(passengerId: Int, isMaleChecked: Boolean) {
        val indexOfPassenger = passengers.indexOfPassenger(passengerId)
        val oldPassenger = passengers[indexOfPassenger]
        // Only MALE or FEMALE is set here, never UNKNOWN.
        passengers[indexOfPassenger] = oldPassenger.copy(
            gender = if (isMaleChecked) Gender.MALE else Gender.FEMALE
        )
    }

    override fun reset() {
        // Paying passengers lose the flag and their phone details, and all others are kept as they
        // are.
        passengers = passengers
            .map { if (it.isPassengerPaying) it.copy(isPassengerPaying = false, phoneDetails = null) else it }
            .toMutableList()
    }
}
