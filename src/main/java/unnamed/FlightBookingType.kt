/*
 * Pairs each flight booking kind with a fixed analytics name string.
 */
package unnamed

enum class FlightBookingType(val analyticsName: String) {
    BOOK_REWARD_FLIGHT(analyticsName = "BookRewardFlights"),
    BOOK_FLIGHT_WITH_AVIOS(analyticsName = "AviosFlightSearch")
}
