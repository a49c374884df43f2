/*
 * Groups the customer summary with an optional list of travel companions, read from the singular
 * JSON key travelCompanion.
 */
package com.ba.mobile.selling.passengerdetails.data.network.response

import com.google.gson.annotations.SerializedName

data class CustomerDetails(
    @SerializedName("customerSummary")
    val customerSummary: CustomerSummary,
    @SerializedName("travelCompanion")
    val travelCompanions: List<TravelCompanion>?
)
