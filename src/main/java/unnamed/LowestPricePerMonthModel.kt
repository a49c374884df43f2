/*
 * Holds one month's fare for a route as an immutable data class, so two models with equal fields
 * are equal. The properties after the constructor read those fields under other names, converting
 * some.
 */
package unnamed

import com.ba.mobile.common.model.shared.LocationCode
import com.ba.mobile.lowestprice.domain.model.TripType
import java.time.ZonedDateTime
import java.util.Currency

/**
 * The lowest fare found in one month for one route, from the lowest-price-per-month search.
 */
data class LowestPricePerMonthModel(
    val outboundDate: ZonedDateTime,
    val tripType: TripType,
    val currency: Currency,
    val roundedLowestPrice: Int,
    val arrivalAirport: LocationCode,
    val departureAirport: LocationCode,
    val cabin: CabinClass4,
    val isTaxIncluded: Boolean,
) {
    val date: ZonedDateTime get() = outboundDate
    val days: Int get() = roundedLowestPrice
    /**
     * A rounded price of 120 reads as 120.0.
     */
    val price: Double get() = roundedLowestPrice.toDouble()
    val arrivalCity: String get() = arrivalAirport.code
    val departureCity: String get() = departureAirport.code
}
