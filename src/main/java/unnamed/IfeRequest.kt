package unnamed

/** What the in-flight entertainment home opens on. */
sealed class IfeRequest {
    /** A booked flight: its cities, its title (flight number and departure date, yyyy-MM-dd, last), market and listing key. */
    class Params(
        val departureCity: String,
        val arrivalCity: String,
        val flightTitle: String,
        val market: String?,
        val flightSystem: String,
    ) : IfeRequest()
}
