/*
 * Converts a recent search into its stored JSON entity.
 */
package unnamed

import com.ba.mobile.selling.recentsearches.data.database.entity.CustomerSearchJson
import com.ba.mobile.selling.recentsearches.data.database.entity.TicketTypeJson

/**
 * Arguments are positional, so their order must match the CustomerSearchJson constructor. The
 * ticket type is mapped by enum name, and valueOf throws IllegalArgumentException if
 * TicketTypeJson has no constant with that name.
 */
fun RecentSearchItem.toCustomerSearchJson() = CustomerSearchJson(
    departureLocationCode,
    departureLocationName,
    arrivalLocationCode,
    arrivalLocationName,
    passengers.toPassengerCountJson(),
    TicketTypeJson.valueOf(ticketType.name),
    cabinCode,
    departureDate,
    returnDate,
    url,
)
