package unnamed

import com.ba.mobile.common.model.bookings.local.TicketDetails
import com.ba.mobile.common.model.shared.AgeCategory

/**
 * Only ageCategory and ticketDetails may be null.
 */
data class Passenger(
        val title: String,
        val firstName: String,
        val lastName: String,
        val ageCategory: AgeCategory?,
        val ticketDetails: TicketDetails?
)
