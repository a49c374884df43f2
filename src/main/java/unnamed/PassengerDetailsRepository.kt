/*
 * Contract for a store of PassengerData that can be replaced, read, observed, edited one passenger
 * at a time or by id, and reset.
 */
package unnamed

import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import com.ba.mobile.selling.plan.paxselection.PassengerType
import java.time.LocalDate
import kotlinx.coroutines.flow.StateFlow

interface PassengerDetailsRepository {
    fun setPassengers(customerDetails: List<PassengerData>)

    fun getPassengers(): List<PassengerData>

    /**
     * A StateFlow always holds a current list, so new collectors get the latest passengers
     * straight away.
     */
    fun observePassengers(): StateFlow<List<PassengerData>>

    fun addPassenger(passengerData: PassengerData)

    fun updatePassenger(passengerData: PassengerData)

    fun removePassenger(passenger: PassengerData)

    fun removePassengerById(passengerId: Int)

    fun reset()

    /**
     * Suspending, so callers must run it from a coroutine; the passenger is chosen by id and the
     * new date comes with a PassengerType.
     */
    suspend fun updateDateOfBirth(
        passengerId: Int,
        dateOfBirth: LocalDate,
        paxType: PassengerType
    )

    suspend fun updateGender(
        passengerId: Int,
        isMaleChecked: Boolean
    )

    fun getSessionKey(): String?

    fun selectPaxType(paxType: PassengerType)

    fun clearPassengers()
}
