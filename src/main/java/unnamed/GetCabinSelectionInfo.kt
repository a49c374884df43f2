/*
 * Builds the cabin cards for one flight option. It reads the current availability search state and
 * fetches product info for the option, then maps each cabin the option offers to its attributes.
 * For each cabin it matches the product info entry whose code equals the dominant cabin. The
 * price, taglines and feature descriptions come from that entry, and a checked-baggage line may be
 * rewritten from the cabin's own allowance.
 */
package unnamed

import android.content.Context

class GetCabinSelectionInfo(
    private val context: Context,
    private val availabilityStateRepository: AvailabilitySearchStore,
    private val currencyFormatter: CurrencyFormatter,
    private val productInfoRepository: ProductInfoService,
    private val featureFlags: BookingPreferences,
) {

    suspend operator fun invoke(option: FlightOption): List<CabinAttributes> {
        val availabilityState = availabilityStateRepository.currentState()
        val searchParams = availabilityState.searchParams
        // True when exactly one segment is still unselected, e.g. 2 segments with 1 selected gives
        // 2 - 1 == 1; with 0 selected it is false.
        val isOneCabinDifferent = searchParams.flightSegments.size - availabilityState.selectedFlights.size == 1
        val productInfo = productInfoRepository.getProductInfo(
            option.buildAvailabilityModel(searchParams, isOneCabinDifferent)
        )
        val promoCabins = option.availableCabins
        return promoCabins.map {
            // A cabin with no matching product info entry still yields attributes, with empty
            // taglines and description.
            val cabinInfo = productInfo.cabins.firstOrNull { cabin -> cabin.cabinCode == it.dominantCabin }
            val checkBagInfo = cabinInfo?.features?.firstOrNull { feature -> feature.code.contains("CHECKBAGGAG") }
            // The allowance text is built only when a baggage feature exists, the cabin is not HBO
            // and isVisaRequired() is true. Otherwise the feature's own text, or null, is kept.
            val hboBaggageText =
                if (checkBagInfo != null &&
                    it.brandApplicability != HboType.HBO &&
                    featureFlags.isVisaRequired()
                ) {
                    val allowance = it.baggageAllowance.firstOrNull()
                    val pieces = allowance?.numberOfPieces
                    val weight = allowance?.baggageWeight?.kilogram
                    // For example, 2 pieces of 23 kg use the allowance plural with both numbers. A
                    // weight of 0 falls through to the pieces-only message.
                    if (pieces != null && weight != null && weight > 0) {
                        context.resources.getQuantityString(
                            R.plurals.baggage_allowance_message,
                            pieces, pieces, weight
                        )
                    } else if (pieces != null) {
                        context.resources.getQuantityString(R.plurals.checked_baggage_message, pieces, pieces)
                    } else {
                        // Used when the allowance lists no piece count, or when the allowance list
                        // is empty.
                        context.getString(R.string.baggage_options_included)
                    }
                } else {
                    checkBagInfo?.text
                }
            CabinAttributes(
                availableCabin = it,
                carrierCode = option.dominantLegInfo.marketingCarrierCode,
                carrierName = option.dominantLegInfo.operatedBy,
                taglines = cabinInfo?.optionalFeatures
                    ?.filter { feature -> feature.isBrandApplicable(it.brandApplicability) }
                    ?.map { feature -> feature.text.trim() }
                    ?: listOf(),
                price = currencyFormatter.formatCurrency(it.lowestSegmentPrice, it.currency, false),
                description = cabinInfo?.features
                    ?.filter { feature -> feature.isBrandApplicable(it.brandApplicability) }
                    ?.map { feature ->
                        if (feature.code.contains("CHECKBAGGAG") && hboBaggageText != null) {
                            // Every feature whose code contains the marker is replaced, not only
                            // the first one matched above.
                            hboBaggageText.trim()
                        } else {
                            feature.text.trim()
                        }
                    }
                    ?: listOf()
            )
        }
    }

    /**
     * COMMON and UNKNOWN features apply to every cabin, while HBO and NONHBO features apply only
     * to cabins with the same applicability.
     */
    private fun CabinFeature.isBrandApplicable(brandApplicability: HboType): Boolean = when (brandType) {
        BrandType.COMMON, BrandType.UNKNOWN -> true
        BrandType.HBO -> brandApplicability == HboType.HBO
        BrandType.NONHBO -> brandApplicability == HboType.NONHBO
    }
}
