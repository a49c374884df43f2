package unnamed

import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import java.time.LocalDate

/**
 * Loads the signed-in customer and their travel companions as passengers, with each passenger's
 * type worked out against the departure date.
 */
interface CustomerDetailsService {
    suspend fun fetchPassengers(departureDate: LocalDate): List<PassengerData>
}
