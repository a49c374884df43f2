/*
 * Stores a passenger's names and age category for Gson and converts them to and from the domain
 * Passenger.
 */
package com.ba.mobile.flightbookings.upcomingflights.data.model

import com.ba.mobile.common.model.shared.AgeCategory
import com.google.gson.annotations.SerializedName
import unnamed.Passenger

data class PassengerData(
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("ageCategory")
    val ageCategory: AgeCategory?
) {

    constructor(passenger: Passenger): this(
        passenger.firstName,
        passenger.lastName,
        passenger.ageCategory
    )

    /**
     * Null names become empty strings. The first argument is always an empty string and the last
     * always null, so those fields are not kept.
     */
    fun toDomain(): Passenger = Passenger("", firstName.orEmpty(), lastName.orEmpty(), ageCategory, null)
}
