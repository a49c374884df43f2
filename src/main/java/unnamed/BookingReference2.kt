/*
 * Pairs a booking reference id with a company id; equality compares both strings.
 */
package unnamed

data class BookingReference(val referenceId: String, val companyId: String)
