/*
 * Contract for suspending booking lookups: a list by booking references, or a single order by PNR
 * and names. Each lookup takes an ignoreCache flag.
 */
package unnamed

import com.ba.mobile.common.model.shared.AgeCategory

interface BookingRepository2 {

    suspend fun retrieveBookings(
        bookingReferences: List<String>,
        ignoreCache: Boolean
    ): RetrieveOrderListResult

    /**
     * Only this lookup gives ageCategory and ignoreCache defaults, so callers may pass just the
     * PNR and the two names.
     */
    suspend fun retrieveOrder(
        pnr: String,
        firstName: String,
        lastName: String,
        ageCategory: AgeCategory? = null,
        ignoreCache: Boolean = false
    ): RetrieveOrderResult

    suspend fun retrieveOrderByLastName(
        pnr: String,
        lastName: String,
        ignoreCache: Boolean
    ): RetrieveOrderPassengers
}
