/*
 * Parses a pnr's bag status list and converts it to a BaggageStatus, mapping each bag in order and
 * leaving the timestamp null.
 */
package com.ba.mobile.baggage.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.BaggageStatus

data class BaggageStatusResponse(
    @SerializedName("bags")
    private val bags: List<BagStatusResponse>,

    @SerializedName("pnr")
    private val pnr: String
) {
    internal fun toBaggageStatus(): BaggageStatus = BaggageStatus(
        pnr = pnr,
        bags = bags.map { it.toBagStatusInfo() },
        timestamp = null
    )
}
