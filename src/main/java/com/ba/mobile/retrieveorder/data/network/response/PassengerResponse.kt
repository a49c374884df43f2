/*
 * Holds a passenger as parsed by Gson and maps it to a domain `Passenger`. The name fields and the
 * age category are copied as they are. Of the ticket list, only the first entry is converted, and
 * a missing or empty list gives a null ticket.
 */
package com.ba.mobile.retrieveorder.data.network.response


import unnamed.Passenger

import com.ba.mobile.common.model.shared.AgeCategory
import com.google.gson.annotations.SerializedName

data class PassengerResponse(
    @SerializedName("title")
    private val title: String,
    @SerializedName("firstName")
    private val firstName: String,
    @SerializedName("lastName")
    private val lastName: String,
    @SerializedName("ageCategory")
    private val ageCategory: AgeCategory?,
    @SerializedName("ticketDetails")
    private val ticketDetails: List<TicketNumberResponse>?
) {
    fun toDomain() = Passenger(
        title = title,
        firstName = firstName,
        lastName = lastName,
        ageCategory = ageCategory,
        ticketDetails = ticketDetails?.firstOrNull()?.toDomain()
    )
}
