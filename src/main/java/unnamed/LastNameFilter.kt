package unnamed

import com.ba.mobile.common.model.bookings.local.FullName

/**
 * The passengers whose last name is the given one, ignoring case (FindFirstNameInBookingImpl).
 * Duplicates are kept.
 */
fun filterByLastName(passengers: List<FullName>, lastName: String): List<FullName> =
    passengers.filter { it.lastName.equals(lastName, ignoreCase = true) }
