/*
 * Holds outbound and inbound departure and arrival names, plus which ends differ between the two
 * legs.
 */
package unnamed

data class DifferentReturnInfo(
    val type: DifferenceType,
    val outboundDepartureName: String,
    val outboundArrivalName: String,
    val inboundDepartureName: String,
    val inboundArrivalName: String
) {
    enum class DifferenceType {
        ARRIVAL_DIFFERS,
        DEPARTURE_DIFFERS,
        ARRIVAL_DEPARTURE_DIFFER,
    }
}
