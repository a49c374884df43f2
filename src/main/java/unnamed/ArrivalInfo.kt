/*
 * Holds the arrival side of a journey: an optional date-time and terminal, plus the required city,
 * airport, country and location names and codes.
 */
package unnamed

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CountryCode
import java.time.LocalDateTime

data class ArrivalInfo(
    val arrivalDateTime: LocalDateTime?,
    val terminal: String?,
    val arrivalCityName: String,
    val arrivalCityCode: CityCode,
    val arrivalAirportCode: AirportCode,
    val arrivalAirportName: String,
    val arrivalCountryCode: CountryCode,
    val arrivalLocationName: String
)
