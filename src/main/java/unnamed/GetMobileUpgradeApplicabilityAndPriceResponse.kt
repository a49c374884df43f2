/*
 * Maps an XStream-bound upgrade pricing response onto a single SeatUpgradeResult for one flight.
 * findMatchingUpgrade strips timezone offsets from the caller's flight id and builds a comparable
 * key for each priced segment from its departure time, flight number and departure airport. It
 * returns the first segment whose key equals the stripped id. wsError carries any service error
 * alongside the summary.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias
import java.time.Instant

@XStreamAlias("tns:GetMobileUpgradeApplicabilityAndPriceResponse")
data class GetMobileUpgradeApplicabilityAndPriceResponse(

  @XStreamAlias("MobileUpgradeSummary")
  private var flightSegmentSummary: MobileUpgradeSummary? = null,

  @XStreamAlias("WSError")
  val wsError: WsErrorDetails? = null

) {
  /**
   * Returns null when the summary or its segment list is null, or when no segment key matches;
   * missing eligibility flags in a match become false.
   */
  fun findMatchingUpgrade(flightId: String): SeatUpgradeResult? {
    // Removes every "+hh:mm" or "-hh:mm" run, so an id ending in "+01:00" is compared without that
    // suffix.
    val flightIdWithoutOffset = flightId.replace(timezoneOffsetRegex, "")

    return flightSegmentSummary?.segmentPriceDetails?.find { segment ->
      val pnrId = StringBuilder().apply {
        segment.flightDetails?.departureDateTime?.let {
          // Every "+" in the departure time becomes "T"; no offset stripping is applied to this
          // side.
          append(it.replace("+", "T"))
        }
        segment.flightDetails?.flightNumber?.let {
          if (isNotBlank()) {
            append("-")
          }
          append("BA", "-", it)
        }
        segment.flightDetails?.departureAirportCode?.let {
          if (isNotBlank()) {
            append("-")
          }
          append(it)
        }
        // With no departure time, flight number or airport, the key becomes the current epoch
        // milliseconds, so such a segment only matches an id equal to that instant.
        if (isEmpty()) {
          append(Instant.now().toEpochMilli())
        }
      }
      flightIdWithoutOffset == pnrId.toString()
    }?.let { segment ->
      SeatUpgradeResult(
        segment.flightDetails?.flightNumber,
        segment.flightDetails?.departureAirportCode,
        segment.offerPrice,
        segment.pouEligible ?: false,
        segment.standardUpgradeAvailable ?: false,
        segment.upgradeCabinName,
        segment.applicableCurrency?.currency,
      )
    }
  }

  companion object {
    private val timezoneOffsetRegex = Regex("[+-][0-9]{2}:[0-9]{2}")
  }
}
