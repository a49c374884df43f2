/*
 * Holds a reference id and a company id, compared by value.
 */
package unnamed

data class BookingReferenceParam(
    val referenceId: String,
    val companyId: String,
)
