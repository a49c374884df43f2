/*
 * Lists the public departure statuses the JSON may carry and maps each onto RtadStatus, which it
 * shares with the arrival enum; only the last three constants differ. Gson matches constants by
 * SerializedName, and an unrecognized string yields null.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.google.gson.annotations.SerializedName
import unnamed.RtadStatus

enum class PublicDepartureStatusEnumResponse {
    @SerializedName("ON_TIME")
    ON_TIME,

    @SerializedName("CANCELLED")
    CANCELLED,

    @SerializedName("REROUTED")
    REROUTED,

    @SerializedName("NIGHT_STOPPED")
    NIGHT_STOPPED,

    @SerializedName("DELAYED")
    DELAYED,

    @SerializedName("DIVERTED")
    DIVERTED,

    @SerializedName("DEPARTED")
    DEPARTED,

    @SerializedName("DEPARTED_EARLY")
    DEPARTED_EARLY,

    @SerializedName("DEPARTED_LATE")
    DEPARTED_LATE;

    /**
     * As an exhaustive when expression, this fails to compile whenever a constant lacks a branch.
     */
    fun domain() = when (this) {
        ON_TIME -> RtadStatus.ON_TIME
        CANCELLED -> RtadStatus.CANCELLED
        REROUTED -> RtadStatus.REROUTED
        NIGHT_STOPPED -> RtadStatus.NIGHT_STOPPED
        DELAYED -> RtadStatus.DELAYED
        DIVERTED -> RtadStatus.DIVERTED
        DEPARTED -> RtadStatus.DEPARTED
        DEPARTED_EARLY -> RtadStatus.DEPARTED_EARLY
        DEPARTED_LATE -> RtadStatus.DEPARTED_LATE
    }
}
