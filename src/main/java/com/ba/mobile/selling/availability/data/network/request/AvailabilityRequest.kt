/*
 * Describes an availability search body that Gson writes using each field's @SerializedName, and
 * derives one string key per searched route.
 */
package com.ba.mobile.selling.availability.data.network.request

import com.google.gson.annotations.SerializedName
import java.time.format.DateTimeFormatter

data class AvailabilityRequest(
    @SerializedName("ondSearches") private val ondSearches: List<OndSearchRequest>,
    @SerializedName("cabin") private val cabin: CabinRequest,
    @SerializedName("ticketFlexibility") private val ticketFlexibility: TicketFlexibilityRequest,
    @SerializedName("passengerMix") private val passengerMix: PassengerMixRequest,
    @SerializedName("includeCalendar") private val includeCalendar: Boolean,
    @SerializedName("calendarDays") private val calendarDays: Int,
) {
    /**
     * Builds one key per ondSearches entry, in list order, as origin_destination_date with the
     * date in ISO yyyy-MM-dd form. For example, codes AAA and BBB give AAA_BBB_yyyy-MM-dd. An
     * empty list gives no keys.
     */
    fun toSearchKeys(): List<String> = ondSearches.map {
        "${it.originLocationCode}_${it.destinationLocationCode}_${it.departureDate.format(DateTimeFormatter.ISO_LOCAL_DATE)}"
    }
}
