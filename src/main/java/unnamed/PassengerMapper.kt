/*
 * Converts each passenger in an order response into a check-in passenger with name, title, age
 * category and a map of ticket numbers.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn

object PassengerMapper {
    fun mapToPassengers(response: RetrieveOrderPassengers):List<PassengerForMobileCheckIn>{
        return response.passengers.map {
            val tmpTicketNumbers = HashMap<String, String>()
            // Each key is stored with the result of ticketDetails.value(); with no ticket details
            // the map stays empty.
            it.ticketDetails?.keys()?.forEach { key ->
                tmpTicketNumbers[key] = it.ticketDetails.value()
            }
            PassengerForMobileCheckIn(
                FullName(
                    firstName = it.firstName,
                    lastName = it.lastName,
                    title = it.title
                ),
                ageCategory = it.ageCategory
            ).apply {
                ticketNumber = tmpTicketNumbers
            }
        }
    }
}
