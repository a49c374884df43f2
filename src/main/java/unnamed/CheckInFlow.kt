/*
 * Check-in flow kinds, each carrying a string equal to its own name.
 */
package unnamed

enum class CheckInFlow(val flow: String) {
    BOARDING_PASS("BOARDING_PASS"),
    EXPRESS_CHECKIN("EXPRESS_CHECKIN"),
    FLIGHT_SELLING("FLIGHT_SELLING")
}
