/*
 * Parses a receipt response and flattens it into a BaggageReceipt, lifting the airports and bags
 * out of the nested bagJourney.
 */
package com.ba.mobile.baggage.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.BaggageReceipt

data class BaggageReceiptResponse(
    @SerializedName("pnr")
    private val pnr: String,

    @SerializedName("bagJourney")
    private val bagJourney: BagJourneyResponse
) {
    /**
     * The timestamp is null because network results carry none, unlike receipts rebuilt from
     * storage.
     */
    internal fun toBaggageReceipt() = BaggageReceipt(
        pnr = this.pnr,
        departureAirportCode = this.bagJourney.departureAirportCode,
        arrivalAirportCode = this.bagJourney.arrivalAirportCode,
        bags = this.bagJourney.bags.map { it.toBag() },
        timestamp = null
    )
}
