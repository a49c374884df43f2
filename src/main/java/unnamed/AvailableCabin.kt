package unnamed

import java.net.URL
import java.util.Currency

/**
 *
 * A value object that represents an available cabin with its product, prices, links
 * and baggage allowance.
 *
 */
public data class AvailableCabin(
    val cabinName: String?,
    val productName: String,
    val scarcityMessage: String?,
    val dominantCabin: CabinClass4,
    val brandApplicability: HboType,
    val lowestJourneyPrice: Double,
    val lowestSegmentPrice: Double,
    val currency: Currency,
    val nextFlightSegmentLink: URL?,
    val flightOfferLink: URL?,
    val sellingClass: String,
    val baggageAllowance: List<BaggageAllowance>,
)
