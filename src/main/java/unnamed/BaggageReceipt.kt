package unnamed

import com.ba.mobile.common.model.shared.AirportCode
import java.time.LocalDateTime

/**
 * The bags checked in on a booking's journey. A receipt read back from the device's store carries
 * the time it was stored (timestamp); one fresh from the network has none.
 */
data class BaggageReceipt(
    val pnr: String,
    val departureAirportCode: AirportCode,
    val arrivalAirportCode: AirportCode,
    val bags: List<Bag>,
    val timestamp: LocalDateTime?,
) {
    /** A receipt without bags (as stored when the server has none) has nothing to show. */
    fun isAvailable(): Boolean = bags.isNotEmpty()

    fun isFromCache(): Boolean = timestamp != null

    /** The bags are collected at the journey's arrival airport. */
    fun airportCode(): AirportCode = arrivalAirportCode

    /** The time the cached receipt was stored; only for a receipt from the cache. */
    fun cachedAt(): LocalDateTime = checkNotNull(timestamp)
}
