/*
 * Carries the scheduled, estimated and actual departure and arrival times of a leg. It flattens
 * them into LegTimings by taking the date out of each EventDateResponse wrapper.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.google.gson.annotations.SerializedName
import unnamed.LegTimings

public data class FlightTimingsResponse(
    @SerializedName("scheduledDepartureDateTime") val scheduledDepartureDateTime: EventDateResponse?,
    @SerializedName("scheduledArrivalDateTime") val scheduledArrivalDateTime: EventDateResponse?,
    @SerializedName("estimatedDepartureDateTime") private val estimatedDepartureDateTime: EventDateResponse?,
    @SerializedName("estimatedArrivalDateTime") private val estimatedArrivalDateTime: EventDateResponse?,
    @SerializedName("actualDepartureDateTime") private val actualDepartureDateTime: EventDateResponse?,
    @SerializedName("actualArrivalDateTime") private val actualArrivalDateTime: EventDateResponse?,
) {
    /**
     * Each of the six timings maps on its own, so a missing entry gives null in LegTimings without
     * affecting the others. For example, a leg that has departed but not landed can carry
     * actualDepartureDateTime while actualArrivalDateTime stays null.
     */
    public fun toDomain(): LegTimings {
        return with(this) {
            LegTimings(
                scheduledDepartureDateTime = scheduledDepartureDateTime?.date,
                scheduledArrivalDateTime = scheduledArrivalDateTime?.date,
                estimatedDepartureDateTime = estimatedDepartureDateTime?.date,
                estimatedArrivalDateTime = estimatedArrivalDateTime?.date,
                actualDepartureDateTime = actualDepartureDateTime?.date,
                actualArrivalDateTime = actualArrivalDateTime?.date
            )
        }
    }
}
