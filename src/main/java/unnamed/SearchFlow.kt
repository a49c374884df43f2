/*
 * Describes the flight-search choices a caller reads and saves: airports, dates, return flag,
 * cabin and ticket type, plus a mutable tag.
 */
package unnamed

import com.ba.mobile.common.model.shared.Airport
import java.util.Calendar

interface SearchFlow {
    var tag: String
    val originAirport: Airport?
    val destinationAirport: Airport?
    val departureDate: Calendar?
    val returnDate: Calendar?
    val isReturn: Boolean
    val cabinType: CabinClass2
    val ticketType: TicketType
    fun saveToStorage(
            originAirport: Airport? = null,
            destinationAirport: Airport? = null,
            departureDate: Calendar? = null,
            returnDate: Calendar? = null,
            isReturn: Boolean? = null,
            cabinType: CabinClass2? = null,
            ticketType: TicketType? = null
    )

    @Throws(InterruptedException::class)
    fun await()
}
