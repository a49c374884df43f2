/*
 * Interface that adds no members to NavigableBooking, only a type name.
 */
package unnamed

interface BookingNavigation : NavigableBooking {
}
