package com.ba.mobile.selling.recentsearches.data.database.entity

import com.ba.mobile.common.model.shared.LocationCode
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import unnamed.CabinClass4 as CabinClass
import unnamed.RecentSearchItem

/**
 * The SerializedName keys, not the property names, are what sit in saved rows. Properties can be
 * renamed freely, but changing a key stops older rows from reading that field back.
 */
data class CustomerSearchJson(
    @SerializedName("departureLocation")
    val departureLocation: LocationCode,
    @SerializedName("departureLocationName")
    val departureLocationName: String,
    @SerializedName("arrivalLocation")
    val arrivalLocation: LocationCode,
    @SerializedName("arrivalLocationName")
    val arrivalLocationName: String,
    @SerializedName("passengerCount")
    val passengerCount: PassengerCountJson,
    @SerializedName("ticketType")
    val ticketType: TicketTypeJson,
    @SerializedName("cabinCode")
    val cabinCode: CabinClass,
    @SerializedName("departureDate")
    val departureDate: LocalDate,
    @SerializedName("returnDate")
    val returnDate: LocalDate?,
    @SerializedName("url")
    val url: String
) {
    /**
     * Copies each field across, turning the two locations into location codes. Passenger counts
     * and ticket type go through their own mappers. returnDate stays null when the search has
     * none.
     */
    fun toDomain(): RecentSearchItem = RecentSearchItem(
        departureLocationCode = departureLocation,
        departureLocationName = departureLocationName,
        arrivalLocationCode = arrivalLocation,
        arrivalLocationName = arrivalLocationName,
        passengers = passengerCount.toDomain(),
        ticketType = ticketType.domain(),
        cabinCode = cabinCode,
        departureDate = departureDate,
        returnDate = returnDate,
        url = url,
    )
}
