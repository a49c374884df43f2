/*
 * Carries a leg's departure and arrival statuses from JSON and converts them to a domain
 * LegStatus.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.google.gson.annotations.SerializedName
import unnamed.LegStatus

data class LegStatusResponse(
    @SerializedName("publicDepartureStatus")
    private val publicDepartureStatus: PublicDepartureStatusEnumResponse?,
    @SerializedName("publicArrivalStatus")
    private val publicArrivalStatus: PublicArrivalStatusEnumResponse?
) {
    /**
     * Arrival goes first here; both arguments are RtadStatus?, so swapping them would still
     * compile.
     */
    fun toDomain() = LegStatus(
        publicArrivalStatus?.domain(),
        publicDepartureStatus?.domain()
    )
}
