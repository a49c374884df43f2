package unnamed

import java.util.Currency

/**
 * The upgrade offer found for one flight segment: the price to pay (offerPrice, in currency) for
 * the cabin named upgradeCabinName, and whether the passenger may pay on upgrade (pouEligible) or
 * a standard upgrade is available.
 */
data class SeatUpgradeResult(
    val flightNumber: String?,
    val departureAirportCode: String?,
    val offerPrice: Double?,
    val pouEligible: Boolean,
    val standardUpgradeAvailable: Boolean,
    val upgradeCabinName: String?,
    val currency: Currency?,
)
