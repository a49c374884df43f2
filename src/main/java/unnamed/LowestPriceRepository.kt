/*
 * Declares suspending lowest-fare queries that all take a trip type, a number of nights and a
 * cabin, and differ in how the results are grouped.
 */
package unnamed

import unnamed.CabinClass4
import unnamed.CityCode
import com.ba.mobile.lowestprice.domain.model.LowestPriceArrivalModel
import com.ba.mobile.lowestprice.domain.model.LowestPricePerDayModel
import unnamed.LowestPricePerMonthModel
import com.ba.mobile.lowestprice.domain.model.TripType
import java.time.ZonedDateTime

interface LowestPriceRepository {
    suspend fun fetchLowestPriceDestinations(
        tripType: TripType,
        arrivalLocation: String,
        departureLocation: String,
        numberOfNights: Int,
        cabinCode: CabinClass4
    ): List<LowestPricePerMonthModel>

    /**
     * Takes one departure and several arrival CityCode values in a single call.
     */
    suspend fun fetchLowestPriceArrivals(
        tripType: TripType,
        departureLocation: String,
        arrivalLocations: List<CityCode>,
        numberOfNights: Int,
        cabinCode: CabinClass4
    ): List<LowestPriceArrivalModel>

    /**
     * Uses airports rather than locations and adds a month to narrow the results to per-day
     * prices.
     */
    suspend fun fetchLowestPricePerDay(
        tripType: TripType,
        arrivalAirport: String,
        departureAirport: String,
        numberOfNights: Int,
        cabinCode: CabinClass4,
        month: ZonedDateTime
    ): List<LowestPricePerDayModel>
}
