/*
 * Lists the public arrival statuses the JSON may carry and maps each one onto the shared
 * RtadStatus domain enum. Gson matches each constant by its SerializedName string, and an
 * unrecognized string yields null.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.google.gson.annotations.SerializedName
import unnamed.RtadStatus

enum class PublicArrivalStatusEnumResponse {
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

    @SerializedName("ARRIVED")
    ARRIVED,

    @SerializedName("ARRIVED_EARLY")
    ARRIVED_EARLY,

    @SerializedName("ARRIVED_LATE")
    ARRIVED_LATE;

    /**
     * The when is an exhaustive expression, so a new constant fails to compile until it gets a
     * branch here.
     */
    fun domain() = when (this) {
        ON_TIME -> RtadStatus.ON_TIME
        CANCELLED -> RtadStatus.CANCELLED
        REROUTED -> RtadStatus.REROUTED
        NIGHT_STOPPED -> RtadStatus.NIGHT_STOPPED
        DELAYED -> RtadStatus.DELAYED
        DIVERTED -> RtadStatus.DIVERTED
        ARRIVED -> RtadStatus.ARRIVED
        ARRIVED_EARLY -> RtadStatus.ARRIVED_EARLY
        ARRIVED_LATE -> RtadStatus.ARRIVED_LATE
    }
}
