/*
 * Stores a baggage receipt for a pnr. The constructor from BaggageReceipt wraps each Bag in
 * BagData, and toBaggageReceipt rebuilds the receipt with the bags mapped back. The receipt's
 * timestamp is not kept here, so the caller supplies it on the way out.
 */
package com.ba.mobile.baggage.data.db.model

import com.ba.mobile.common.model.shared.AirportCode
import com.google.gson.annotations.SerializedName
import unnamed.BaggageReceipt
import java.time.LocalDateTime

data class BaggageReceiptData(
    @SerializedName("pnr")
    private val pnr: String,

    @SerializedName("departureAirportCode")
    private val departureAirportCode: AirportCode,

    @SerializedName("arrivalAirportCode")
    private val arrivalAirportCode: AirportCode,

    @SerializedName("bags")
    private val bags: List<BagData>
) {
    internal constructor(
        baggageReceipt: BaggageReceipt
    ) : this(
        pnr = baggageReceipt.pnr,
        departureAirportCode = baggageReceipt.departureAirportCode,
        arrivalAirportCode = baggageReceipt.arrivalAirportCode,
        bags = baggageReceipt.bags.map {
            // map keeps the bags in their original order.
            BagData(it)
        }
    )

    /**
     * The timestamp argument fills the field that storage does not keep.
     */
    internal fun toBaggageReceipt(timestamp: LocalDateTime) = BaggageReceipt(
        pnr = this.pnr,
        departureAirportCode = this.departureAirportCode,
        arrivalAirportCode = this.arrivalAirportCode,
        bags = this.bags.map { it.toBag() },
        timestamp = timestamp
    )
}
