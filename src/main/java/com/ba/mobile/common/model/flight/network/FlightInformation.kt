package com.ba.mobile.common.model.flight.network

import com.google.gson.annotations.SerializedName

data class FlightInformation(
    @SerializedName("number")
    private val number: String? = null,
    @SerializedName("carrierCode")
    private val carrierCode: String? = null
) {
    /**
     * Null becomes empty, so callers never see null here.
     */
    fun getCarrierCode() = carrierCode?.trim() ?: ""

    // Flight number zero-padded to four digits, or empty if it is not a number
    fun getFormattedFlightNumber() =
        number?.toIntOrNull()?.let { "%04d".format(it) } ?: ""

    /**
     * Example: carrier " BA" and number "12" give "BA0012".
     */
    fun getFullFlightNumber() = getCarrierCode() + getFormattedFlightNumber()
}
