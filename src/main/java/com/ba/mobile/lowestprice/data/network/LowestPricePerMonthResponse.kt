/*
 * Turns a grouped monthly lowest-fare response into one fare model per month group. Gson fills the
 * nesting grouped, month_string, groups, doclist and docs from the annotated JSON keys, with
 * adapters for the dates and the sales flag. getLowestFares walks each group, takes its first doc
 * and maps it with toFare. The output therefore keeps the groups' response order and has exactly
 * one entry per group. Unlike the daily response, the cabin and the airports are passed to the
 * model unchanged.
 */
package com.ba.mobile.lowestprice.data.network

import com.ba.mobile.common.model.shared.LocationCode
import com.ba.mobile.common.network.jsonadapter.YNBooleanDeserializer
import com.ba.mobile.common.network.jsonadapter.ZonedDateTimeAdapter
import com.ba.mobile.lowestprice.domain.model.TripType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime
import java.util.Currency
import unnamed.CabinClass4
import unnamed.LowestPricePerMonthModel

data class LowestPricePerMonthResponse(
    @SerializedName("grouped") private val grouped: Grouped
) {
    /**
     * An empty groups list gives an empty result. A single group with no docs makes the whole call
     * throw.
     */
    fun getLowestFares(): List<LowestPricePerMonthModel> = grouped.monthString.groups.map { it.getLowestFare() }

    data class Grouped(
        @SerializedName("month_string") val monthString: MonthString
    )

    data class MonthString(
        @SerializedName("groups") val groups: List<Group>
    )

    data class Group(
        @SerializedName("doclist") private val docList: Doclist
    ) {
        /**
         * No prices are compared here: the first doc stands for the group, and first() throws
         * NoSuchElementException if the doc list is empty.
         */
        fun getLowestFare(): LowestPricePerMonthModel = docList.docs.first().toFare()
    }

    data class Doclist(
        @SerializedName("docs") val docs: List<Doc>
    )

    data class Doc(
        @SerializedName("arr_city_name") private val arrivalCityName: String,
        @SerializedName("arrival_airport") private val arrivalAirport: LocationCode,
        @SerializedName("cabin") private val cabin: CabinClass4,
        @SerializedName("currency_code") private val currency: Currency,
        @SerializedName("dep_city_name") private val departureCityName: String?,
        @SerializedName("departure_airport") private val departureAirport: LocationCode,
        @SerializedName("inbound_date") @JsonAdapter(ZonedDateTimeAdapter::class) private val inboundDate: ZonedDateTime?,
        @SerializedName("is_sales_fare") @JsonAdapter(YNBooleanDeserializer::class) private val isSalesFare: Boolean?,
        @SerializedName("is_tax_included") private val isTaxIncluded: Boolean,
        @SerializedName("number_of_nights") private val numberOfNights: String,
        @SerializedName("outbound_date") @JsonAdapter(ZonedDateTimeAdapter::class) private val outboundDate: ZonedDateTime,
        @SerializedName("rounded_lowest_price") private val roundedLowestPrice: Int,
        @SerializedName("trip_type") private val tripType: TripType,
    ) {
        /**
         * Copies eight of the parsed fields; the city names, the number of nights, the inbound
         * date and the sales flag stay in the response.
         */
        fun toFare(): LowestPricePerMonthModel = LowestPricePerMonthModel(
            outboundDate = outboundDate,
            tripType = tripType,
            currency = currency,
            roundedLowestPrice = roundedLowestPrice,
            arrivalAirport = arrivalAirport,
            departureAirport = departureAirport,
            cabin = cabin,
            isTaxIncluded = isTaxIncluded
        )
    }
}
