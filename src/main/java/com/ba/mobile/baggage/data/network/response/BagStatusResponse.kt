/*
 * Parses one bag's status from the network and converts it to BagStatusInfo by copying its five
 * fields. It uses the same JSON names as BagStatusData, so received and stored statuses have one
 * shape.
 */
package com.ba.mobile.baggage.data.network.response

import com.ba.mobile.baggage.domain.model.BagStatus
import com.ba.mobile.common.model.shared.AirportCode
import com.google.gson.annotations.SerializedName
import unnamed.BagStatusInfo

/**
 * additionalInformation is null when the JSON leaves it out.
 */
data class BagStatusResponse(
    @SerializedName("additionalInformation")
    private val additionalInformation: List<AdditionalInformation>?,

    @SerializedName("bagStatus")
    private val bagStatus: BagStatus,

    @SerializedName("bagTag")
    private val bagTag: String,

    @SerializedName("bagTagNumeric")
    private val bagTagNumeric: String,

    @SerializedName("stationCode")
    private val stationCode: AirportCode
) {
    internal fun toBagStatusInfo(): BagStatusInfo = BagStatusInfo(
        additionalInformation = additionalInformation,
        bagStatus = bagStatus,
        bagTag = bagTag,
        bagTagNumeric = bagTagNumeric,
        stationCode = stationCode
    )
}
