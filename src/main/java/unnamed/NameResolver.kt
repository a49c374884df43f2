/*
 * Contract for finding a first name from a last name, the passengers' full names and a
 * group-booking flag. The result is not found, a single name, ambiguous or failure.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FullName

interface NameResolver {
    sealed interface NameResult {
        object NotFound : NameResult
        data class NameFound(val firstName: String) : NameResult
        object Ambiguous : NameResult
        object Failure : NameResult
    }

    suspend fun resolveName(
        lastName: String,
        passengers: List<FullName>,
        knownGroupBooking: Boolean,
    ): NameResult
}
