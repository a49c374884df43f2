/*
 * Two-valued enum placing a booking either in the past or upcoming.
 */
package unnamed

enum class BookingTimeframe {
    PAST,
    UPCOMING
}
