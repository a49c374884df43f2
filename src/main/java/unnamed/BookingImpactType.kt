/*
 * Lists three kinds of impact a booking can have.
 */
package unnamed

enum class BookingImpactType {
    Cancelled, CabinDowngrade, PotentiallyDisrupted
}
