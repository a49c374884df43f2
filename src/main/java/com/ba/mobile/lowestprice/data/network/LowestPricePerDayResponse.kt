/*
 * Turns a Gson-parsed daily lowest-fare response into domain models sorted by outbound date. Gson
 * fills the nested Response and Doc classes from the JSON keys named in the annotations, with
 * custom adapters for the sales flag and the two dates. getSortedModels maps each Doc through
 * toModel and then orders the list with LowestPricePerDayComparator. Building the model narrows
 * some fields: airports become their codes and the cabin becomes a broader class.
 */
package com.ba.mobile.lowestprice.data.network

import com.ba.mobile.common.model.shared.LocationCode
import com.ba.mobile.common.network.jsonadapter.YNBooleanDeserializer
import com.ba.mobile.common.network.jsonadapter.ZonedDateTimeAdapter
import com.ba.mobile.lowestprice.domain.model.LowestPricePerDayModel
import com.ba.mobile.lowestprice.domain.model.TripType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime
import java.util.Currency
import unnamed.CabinClass
import unnamed.CabinClass4

data class LowestPricePerDayResponse(
    @SerializedName("response") private val response: Response
) {
    /**
     * Returns a new list. sortedWith is stable, so docs with equal outbound dates keep their
     * response order, and an empty docs list gives an empty result.
     */
    fun getSortedModels(): List<LowestPricePerDayModel> = response.docs
        .map { it.toModel() }
        .sortedWith(LowestPricePerDayComparator())

    data class Response (
        @SerializedName("docs") val docs: List<Doc>,
        @SerializedName("numFound") private val numFound: Int,
        @SerializedName("start") private val start: Int
    )

    data class Doc(
        @SerializedName("cabin") private val cabin: CabinClass4,
        @SerializedName("currency_code") private val currency: Currency,
        @SerializedName("is_sales_fare") @JsonAdapter(YNBooleanDeserializer::class) private val isSalesFare: Boolean?,
        @SerializedName("lowest_price") private val lowestPrice: Double,
        @SerializedName("outbound_date") @JsonAdapter(ZonedDateTimeAdapter::class) private val outboundDate: ZonedDateTime,
        @SerializedName("inbound_date") @JsonAdapter(ZonedDateTimeAdapter::class) private val inboundDate: ZonedDateTime?,
        @SerializedName("rounded_lowest_price") private val roundedLowestPrice: Int,
        @SerializedName("trip_type") private val tripType: TripType,
        @SerializedName("arrival_airport") private val arrivalAirport: LocationCode,
        @SerializedName("departure_airport") private val departureAirport: LocationCode,
    ) {
        // Only the rounded price reaches the model, not lowest_price, and each airport is reduced
        // to its code value.
        fun toModel(): LowestPricePerDayModel = LowestPricePerDayModel(
            outboundDate = outboundDate,
            inboundDate = inboundDate,
            tripType = tripType,
            roundedLowestPrice = roundedLowestPrice,
            // The model keeps the cabin family of the fare's booking cabin code.
            cabin = when (cabin) {
                // W and T map to PREMIUM_ECONOMY; any CabinClass4 value not named on these three
                // branches falls through to ECONOMY.
                CabinClass4.W, CabinClass4.T -> CabinClass.PREMIUM_ECONOMY
                CabinClass4.C, CabinClass4.J, CabinClass4.R, CabinClass4.U -> CabinClass.BUSINESS
                CabinClass4.F -> CabinClass.FIRST
                else -> CabinClass.ECONOMY
            },
            currency = currency,
            arrivalAirport = arrivalAirport.code,
            departureAirport = departureAirport.code
        )
    }
}
