package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The getters set flags on the stored objects, which copies share, so the flags persist.
 */
data class BaggageDisplayInformation(
    @SerializedName("operatingCarrierCode")
    val operatingCarrierCode: String?,
    @SerializedName("baggagePageUrl")
    private val baggagePageUrl: String?,
    @SerializedName("operatingCarrierDisplayName")
    val operatingCarrierDisplayName: String?,
    @SerializedName("checkedBaggage")
    private val _checkedBaggage: DisplayInformation?,
    @SerializedName("handBaggage")
    private val _handBaggage: DisplayInformation?
) : Serializable {

    // Flags the info as checked baggage before handing it out
    val checkedBaggage: DisplayInformation?
        get() = _checkedBaggage?.apply { setCheckedBaggageInfo(true) }

    // Flags the info as hand baggage before handing it out
    val handBaggage: DisplayInformation?
        get() = _handBaggage?.apply { setHandBaggageInfo(true) }

    /**
     * Reads the backing fields, so checking this sets no baggage flags.
     */
    fun hasBothBaggage(): Boolean = _handBaggage != null && _checkedBaggage != null
}
