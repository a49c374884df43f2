/*
 * Holds the data for one sales tile: origin and destination, image and alt text, cabin, trip type,
 * number of nights and price details.
 */
package unnamed

import com.ba.mobile.common.model.shared.LocationCode
import com.ba.mobile.saleshub.hub.data.network.response.SalesHubTripType
import java.net.URL
import java.util.Currency

data class TileItem(
    val analyticsTag: String,
    val cabinCode: CabinClass4?,
    val currency: Currency?,
    val dataType: String,
    val destinationCityName: String,
    val destinationCode: LocationCode,
    val image: URL?,
    val imageAltText: String,
    val numberOfNights: Int,
    val originCityName: String,
    val originCode: LocationCode,
    val price: Double?,
    val priceText: String,
    val priceType: SalesHubTripType,
    val isReturn: Boolean,
) {
    /**
     * Computed once at construction; true only when both price and currency are present, so
     * priceText alone never makes it true.
     */
    val isPriceAvailable: Boolean = price != null && currency != null
}
