/*
 * Stores a pnr's bag statuses, wrapping each BagStatusInfo in BagStatusData on the way in. The
 * status timestamp is not kept.
 */
package com.ba.mobile.baggage.data.db.model

import com.google.gson.annotations.SerializedName
import unnamed.BaggageStatus
import java.time.LocalDateTime

data class BaggageStatusData(
    @SerializedName("pnr")
    private val pnr: String,

    @SerializedName("bags")
    private val bags: List<BagStatusData>
) {
    internal constructor(
        baggageStatus: BaggageStatus,
    ) : this(
        pnr = baggageStatus.pnr,
        bags = baggageStatus.bags.map {
            BagStatusData(it)
        }
    )

    /**
     * The caller supplies the timestamp, since none is stored.
     */
    internal fun toBaggageStatus(timestamp: LocalDateTime) = BaggageStatus(
        pnr = this.pnr,
        bags = this.bags.map { it.toBagStatusInfo() },
        timestamp = timestamp
    )
}
