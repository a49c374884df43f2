/*
 * Holds the four passenger counts of a saved search under short JSON keys, and maps them to the
 * domain passenger count type.
 */
package com.ba.mobile.selling.recentsearches.data.database.entity

import com.google.gson.annotations.SerializedName
import unnamed.PassengerCounts as PassengerCount

/**
 * Keys differ from property names: for example, numberOfAdults is written as "adults". Saved rows
 * depend on these keys staying the same.
 */
data class PassengerCountJson(
    @SerializedName("adults")
    val numberOfAdults: Int,
    @SerializedName("youngAdults")
    val numberOfYoungAdults: Int,
    @SerializedName("children")
    val numberOfChildren: Int,
    @SerializedName("infants")
    val numberOfInfants: Int
) {
    fun toDomain(): PassengerCount = PassengerCount(
        numberOfAdults = numberOfAdults,
        numberOfYoungAdults = numberOfYoungAdults,
        numberOfChildren = numberOfChildren,
        numberOfInfants = numberOfInfants,
    )
}
