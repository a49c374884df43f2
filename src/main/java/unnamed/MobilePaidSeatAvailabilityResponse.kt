/*
 * Maps the paid seat availability XML response through XStream aliases. toSeatAvailability picks
 * the first segment summary whose flight key equals the given flight id once every ±hh:mm offset
 * is removed from both, then copies its seat, flags and prices into a PaidSeatAvailability. With
 * no match it returns a null seat, false flags and no prices.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit

@XStreamAlias("tns:GetMobilePaidSeatAvailabilityResponse")
data class MobilePaidSeatAvailabilityResponse(
    @XStreamImplicit(itemFieldName ="FlightSegmentSummary")
    private val flightSegmentSummary: List<FlightSegmentSummary>? = null,
    @XStreamAlias("MissingSeatRequests")
    private val missingSeatRequests: Boolean? = null,
    @XStreamAlias("OperatingPNR")
    private val operatingPNR: Boolean? = null,
    @XStreamAlias("ExtraCareGroup")
    private val extraCareGroup: Boolean? = null,
    @XStreamAlias("GroupEligibleForFree")
    private val groupEligibleForFree: Boolean? = null,
    @XStreamAlias("EligibleGroup")
    private val eligibleGroup: Boolean? = null,
    @XStreamAlias("WSError")
    val wsError: WsErrorDetails? = null,
) {
    fun toSeatAvailability(flightId: String): PaidSeatAvailability {
        // Removing every "+hh:mm" or "-hh:mm" lets keys match when only their offsets differ, e.g.
        // "10:00+01:00" and "10:00-05:00" both become "10:00".
        val strippedFlightId = timeZoneOffsetPattern.replace(flightId, "")
        val prefixedAvailability = flightSegmentSummary?.firstOrNull {
            val basicFlightKey = it.basicFlight?.buildKey()
            // A summary without basicFlight gives a null key, which never equals the non-null
            // stripped id, so it is skipped.
            basicFlightKey?.let { key -> timeZoneOffsetPattern.replace(key, "") } == strippedFlightId
        }
        // A blank seat number becomes null.
        val seatNumber = prefixedAvailability?.seatNumber.takeUnless { it.isNullOrBlank() }
        val alreadyBooked = prefixedAvailability?.alreadyBooked ?: false
        val availableForFree = prefixedAvailability?.availableForFree ?: false
        val preseatingAvailable = prefixedAvailability?.preseatingAvailable ?: false
        // Each price keeps a null currency or amount when the source field is null.
        val prices = prefixedAvailability?.sellingSeatCategoryPrices?.map {
            SeatPrice(
                it.seatPrice?.currency,
                it.seatPrice?.amount
            )
        } ?: emptyList()
        return PaidSeatAvailability(
            seatNumber,
            alreadyBooked,
            availableForFree,
            preseatingAvailable,
            prices
        )
    }

    companion object {
        private val timeZoneOffsetPattern = Regex("[+-][0-9]{2}:[0-9]{2}")
    }
}
