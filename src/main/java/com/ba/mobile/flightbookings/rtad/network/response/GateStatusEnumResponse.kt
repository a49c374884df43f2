/*
 * Represents gate status as sent in JSON, with a one-to-one conversion to the domain GateStatus.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.google.gson.annotations.SerializedName
import unnamed.GateStatus

public enum class GateStatusEnumResponse {
    @SerializedName("GATE_OPEN") GATE_OPEN,
    @SerializedName("BOARDING") BOARDING,
    @SerializedName("FINAL_BOARDING") FINAL_BOARDING,
    @SerializedName("GATE_CLOSED") GATE_CLOSED;

    /**
     * The when has no else branch and must cover every constant. Adding a constant here fails
     * compilation until it is mapped.
     */
    public fun domain(): GateStatus = when (this) {
        GATE_OPEN -> GateStatus.GATE_OPEN
        BOARDING -> GateStatus.BOARDING
        FINAL_BOARDING -> GateStatus.FINAL_BOARDING
        GATE_CLOSED -> GateStatus.GATE_CLOSED
    }
}
