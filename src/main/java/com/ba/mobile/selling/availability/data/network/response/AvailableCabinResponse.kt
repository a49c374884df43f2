package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.network.jsonadapter.ZeroAsNullAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.AvailabilityTextService
import unnamed.AvailableCabin

data class AvailableCabinResponse(
    @SerializedName("availabilityInSellingClass")
    @JsonAdapter(ZeroAsNullAdapter::class)
    private val availabilityInSellingClass: Int?,
    @SerializedName("sellingClass")
    val sellingClass: Map<String, List<String>>,
    @SerializedName("flightOffer")
    private val flightOffer: ExtraInfoResponse?,
    @SerializedName("nextFlightSegment")
    private val nextFlightSegment: ExtraInfoResponse?,
    @SerializedName("ticketFlexibility")
    private val ticketFlexibility: TicketFlexibilityResponse,
    @SerializedName("taxInclusive")
    val isTaxInclusive: Boolean,
    @SerializedName("cabinPrice")
    val price: CabinPriceResponse,
    @SerializedName("baggageAllowance")
    private val baggageAllowance: List<BaggageAllowanceResponse>,
    @SerializedName("cabinName")
    private val cabinName: String?,
    @SerializedName("productName")
    val productName: String,
    @SerializedName("scarcityMessage")
    private val isScarcityMessage: Boolean,
    @SerializedName("sortPosition")
    private val sortPosition: Int,
    @SerializedName("dominantCabin")
    private val dominantCabin: CabinResponse,
    @SerializedName("dominantFareType")
    private val dominantFareType: FareTypeResponse,
) : Comparable<AvailableCabinResponse> {
    /**
     * Orders by sortPosition alone, ascending: positions 2 and 5 give a negative result, so the
     * cabin at 2 sorts first, and equal positions compare as 0.
     */
    override fun compareTo(other: AvailableCabinResponse): Int {
        return sortPosition.compareTo(other.sortPosition)
    }

    fun toDomain(textService: AvailabilityTextService): AvailableCabin {
        return AvailableCabin(
            cabinName = cabinName?.trim()?.takeIf { it.isNotEmpty() },
            productName = productName,
            scarcityMessage = if (isScarcityMessage && availabilityInSellingClass != null) {
                // The smart cast to non-null Int works here because the property is a val checked
                // just above.
                textService.getSellingClassLabel(availabilityInSellingClass = availabilityInSellingClass)
            } else {
                null
            },
            dominantCabin = dominantCabin.domain(),
            brandApplicability = dominantFareType.domain(),
            lowestJourneyPrice = price.lowestJourneyPrice,
            lowestSegmentPrice = price.lowestSegmentPrice,
            currency = price.currency,
            nextFlightSegmentLink = nextFlightSegment?.link?.href,
            flightOfferLink = flightOffer?.link?.href,
            // First selling class code found in the map, or empty when no entry holds a code
            sellingClass = sellingClass.values.firstNotNullOfOrNull { it.firstOrNull() } ?: "",
            baggageAllowance = baggageAllowance.map(BaggageAllowanceResponse::toDomain),
        )
    }
}
