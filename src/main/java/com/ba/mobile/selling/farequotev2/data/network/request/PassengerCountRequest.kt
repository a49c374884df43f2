/*
 * Counts travellers by age group for a request. The Ints are sent as given, with no range or total
 * check here.
 */
package com.ba.mobile.selling.farequotev2.data.network.request

import com.google.gson.annotations.SerializedName

data class PassengerCountRequest(
    @SerializedName("numberOfAdults") private val numberOfAdults: Int,
    @SerializedName("numberOfYoungAdults") private val numberOfYoungAdults: Int,
    @SerializedName("numberOfChildren") private val numberOfChildren: Int,
    @SerializedName("numberOfInfants") private val numberOfInfants: Int
)
