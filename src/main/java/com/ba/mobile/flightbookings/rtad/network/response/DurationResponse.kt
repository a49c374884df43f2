/*
 * Gson-mapped measure and time unit that are converted on demand into a java.time Duration.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.google.gson.annotations.SerializedName
import java.time.Duration

data class DurationResponse(
    @SerializedName("measure") private val measure: Long,
    @SerializedName("unitOfTime") private val unitOfTime: UnitOfTimeEnumResponse
) {
    /**
     * The when has no else branch, so it stays exhaustive over UnitOfTimeEnumResponse, and a new
     * unit will not compile until it is handled here. For example, a measure of 90 with MINUTE
     * gives PT1H30M.
     */
    val duration: Duration
        get() =
            when (unitOfTime) {
                UnitOfTimeEnumResponse.HOUR -> Duration.ofHours(measure)
                UnitOfTimeEnumResponse.MINUTE -> Duration.ofMinutes(measure)
                UnitOfTimeEnumResponse.SECOND -> Duration.ofSeconds(measure)
            }
}
