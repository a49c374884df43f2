/*
 * Holds one bag's status in a Gson-serializable form for storage, converting to and from
 * BagStatusInfo field by field. Neither direction changes any value, so converting in and back out
 * gives equal fields.
 */
package com.ba.mobile.baggage.data.db.model

import com.ba.mobile.baggage.data.network.response.AdditionalInformation
import com.ba.mobile.baggage.domain.model.BagStatus
import com.ba.mobile.common.model.shared.AirportCode
import com.google.gson.annotations.SerializedName
import unnamed.BagStatusInfo

/**
 * additionalInformation may be null, and it stays null both ways instead of becoming an empty
 * list.
 */
data class BagStatusData(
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
    internal constructor(
        bagStatusInfo: BagStatusInfo
    ) : this(
        additionalInformation = bagStatusInfo.additionalInformation,
        bagStatus = bagStatusInfo.bagStatus,
        bagTag = bagStatusInfo.bagTag,
        bagTagNumeric = bagStatusInfo.bagTagNumeric,
        stationCode = bagStatusInfo.stationCode
    )

    /**
     * Builds a new BagStatusInfo from the five stored fields.
     */
    internal fun toBagStatusInfo(): BagStatusInfo = BagStatusInfo(
        additionalInformation = additionalInformation,
        bagStatus = bagStatus,
        bagTag = bagTag,
        bagTagNumeric = bagTagNumeric,
        stationCode = stationCode
    )
}
