/*
 * Holds gate details parsed from JSON and turns them into a domain Gate. The gate number is kept
 * as it is, and the status is mapped through GateStatusEnumResponse.domain.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.google.gson.annotations.SerializedName
import unnamed.Gate

public data class GateResponse(
    @SerializedName("gateNumber") private val gateNumber: String?,
    @SerializedName("gateStatus") private val gateStatus: GateStatusEnumResponse?,
    @SerializedName("gateStatusCode") private val gateStatusCode: GateStatusCodeEnumResponse?,
) {
    /**
     * A null status stays null instead of getting a default.
     */
    public fun toDomain(): Gate {
        return Gate(
            gateNumber = gateNumber,
            gateStatus = gateStatus?.domain()
        )
    }
}
