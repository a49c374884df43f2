/*
 * Stores the lowest-price screen's state in AppPreferences: the chosen departure and arrival
 * cities, the arrival index, the filter, and cached JSON price data with its fetch time. Cached
 * entries use two keys built by dataKey and updatedTimeKey from the same five values. A save
 * writes both keys, and a read must pass identical values to find them. clearLowestPriceCache
 * deletes only the time keys and leaves the JSON in place.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.connect.json.LowestPricePerYearJson
import com.ba.mobile.enums.CabinTypeLegacy
import com.ba.mobile.enums.LowestPriceRegionCodeEnum
import com.ba.mobile.lowestprice.domain.model.TripType
import kotlinx.coroutines.runBlocking

object LowestPriceDataHelper {

    @JvmStatic
    fun setDepartureCity(cityCode: String?, cityName:String?) {
        // Code and name are written as a pair, and the getters fall back to LON and London when
        // nothing is stored.
        AppPreferences.putString("LOWEST_PRICE_DEPARTURE_CITY_CODE", cityCode)
        AppPreferences.putString("LOWEST_PRICE_DEPARTURE_CITY_NAME", cityName)
    }

    @JvmStatic
    fun getDepartureCityCode(): String? {
        return AppPreferences.getString("LOWEST_PRICE_DEPARTURE_CITY_CODE", "LON")
    }

    @JvmStatic
    fun getDepartureCityName(): String? {
        return AppPreferences.getString("LOWEST_PRICE_DEPARTURE_CITY_NAME", "London")
    }

    @JvmStatic
    fun setArrivalCityCode(cityCode: String?) {
        AppPreferences.putString("LOWEST_PRICE_ARRIVAL_CITY_CODE", cityCode)
    }

    @JvmStatic
    fun getArrivalCityCode(): String? {
        return AppPreferences.getString("LOWEST_PRICE_ARRIVAL_CITY_CODE", "LON")
    }

    @JvmStatic
    fun setArrivalCityName(cityName: String?) {
        AppPreferences.putString("LOWEST_PRICE_ARRIVAL_CITY_NAME", cityName)
    }

    @JvmStatic
    fun getArrivalCityName(): String? {
        return AppPreferences.getString("LOWEST_PRICE_ARRIVAL_CITY_NAME", "London")
    }

    @JvmStatic
    fun saveLowestPriceFilter(lowestPriceFilter: LowestPriceFilter?) {
        // A null filter writes nothing, so the previously saved values stay.
        lowestPriceFilter?.let { filter ->
            AppPreferences.putString("LOWEST_PRICE_FILTER_CABIN", filter.cabinCode)
            AppPreferences.putString("LOWEST_PRICE_FILTER_REGION_CODE", filter.regionCodeValue)

            AppPreferences.putObject("LOWEST_PRICE_FILTER_TRIP_TYPE", filter.tripType)

            AppPreferences.putString("LOWEST_PRICE_FILTER_NUMBER_OF_DAYS", filter.numOfDays)

        }
    }

    @JvmStatic
    fun getLowestPriceFilter(): LowestPriceFilter {
        // Each unset setting reads as an empty string, and that string goes straight to the
        // lookups below.
        val cabin = AppPreferences.getString("LOWEST_PRICE_FILTER_CABIN", "")
        val regionCode = AppPreferences.getString("LOWEST_PRICE_FILTER_REGION_CODE", "")
        val tripType = AppPreferences.getString("LOWEST_PRICE_FILTER_TRIP_TYPE", "")
        val numberOfDays = AppPreferences.getString("LOWEST_PRICE_FILTER_NUMBER_OF_DAYS", "")
        val regionCodeEnum = LowestPriceRegionCodeEnum.getByCode(regionCode)
        val cabinTypeRd = CabinTypeLegacy.getByCabinCode(cabin)
        // Only a stored OW, in any case, gives a one-way trip: "ow" yields false, while "" or any
        // other value yields true.
        val isReturn = !tripType.equals("OW", ignoreCase = true)
        // A missing or blank day count becomes "7", so numOfDays is never empty here.
        return LowestPriceFilter(
            regionCode = regionCodeEnum,
            cabin = cabinTypeRd,
            isReturnTrip = isReturn,
            numOfDays = if (numberOfDays.isNullOrBlank()) "7" else numberOfDays
        )
    }

    @JvmStatic
    fun saveLowestPriceData(data: String?, departureCityCode: String, regionCode: String, cabinCode: String, tripType: TripType, numberOfNights: String) {
        val key = dataKey(departureCityCode, regionCode, cabinCode, tripType, numberOfNights)
        // Null data is stored as an empty string with time 0, which getLowestPriceData reads as an
        // empty map and getLowestPriceUpdatedTime as never fetched.
        val json = data ?: ""
        AppPreferences.putString(key, json)

        val updateTimeKey = updatedTimeKey(departureCityCode, regionCode, cabinCode, tripType, numberOfNights)
        val updatedTime = if(data != null) System.currentTimeMillis() else 0L
        AppPreferences.putLong(updateTimeKey, updatedTime)
    }

    @JvmStatic
    fun getLowestPriceData(departureCityCode: String, regionCode: String, cabinCode: String, tripType: TripType, numberOfNights: String): HashMap<String, LowestPriceYear?> {
        val key = dataKey(departureCityCode, regionCode, cabinCode, tripType, numberOfNights)
        val data = AppPreferences.getString(key, "")

        // Only a non-empty string is parsed, and only the per-year map for the given cabin code is
        // returned.
        if(!data.isNullOrEmpty()) {
            val jsonObj = LowestPricePerYearJson()
            jsonObj.parseJson(data)

            val lowestPricePerYear = jsonObj.getLowestPricePerYearData(cabinCode)
            return lowestPricePerYear
        }

        return HashMap()
    }

    fun dataKey(departureCityCode: String, regionCode: String, cabinCode: String, tripType: TripType, numberOfNights: String) : String{
        // For example, ("LON", "EU", "M", tripType, "7") gives LPPY_LON_EU_M_, then tripType's
        // string form, then _7. Changing this format orphans entries that are already stored.
        return "LPPY_" + departureCityCode + "_" + regionCode + "_" + cabinCode +
                "_" + tripType + "_" + numberOfNights
    }

    fun updatedTimeKey(departureCityCode: String, regionCode: String, cabinCode: String, tripType: TripType, numberOfNights: String) : String{
        // This uses the same suffix as dataKey under a longer prefix. clearLowestPriceCache
        // matches this prefix, whereas plain LPPY_ would also match the data keys.
        return "LPPY_UPDATED_TIME_" + departureCityCode + "_" + regionCode + "_" + cabinCode +
                "_" + tripType + "_" + numberOfNights
    }

    @JvmStatic
    fun getLowestPriceUpdatedTime(departureCityCode: String, regionCode: String, cabinCode: String, tripType: TripType, numberOfNights: String) : Long {
        val updateTimeKey = updatedTimeKey(departureCityCode, regionCode, cabinCode, tripType, numberOfNights)
        return AppPreferences.getLong(updateTimeKey, 0L)
    }

    @JvmStatic
    fun getArrivalCityIndex(): Int {
        return AppPreferences.getInt("LOWEST_PRICE_ARRIVAL_CITY_INDEX", 1)
    }

    @JvmStatic
    fun setArrivalCityIndex(index: Int) {
        AppPreferences.putInt("LOWEST_PRICE_ARRIVAL_CITY_INDEX", index)
    }

    // Removes the stored update times of the per-year and per-month lowest price caches
    @JvmStatic
    fun clearLowestPriceCache() {
        // runBlocking holds the calling thread until all removals finish. A null key set removes
        // nothing, and each matching key gets its own edit transaction.
        runBlocking {
            val keys = BritishAirwaysApplication.getInstance().dataStoreManagerBlocking.getKeys()
            val dataStore = BritishAirwaysApplication.getInstance().dataStoreManagerBlocking.dataStore
            keys?.let { keys ->
                for (key in keys) {
                    if(key.name.startsWith("LPPY_UPDATED_TIME_") ||
                        key.name.startsWith("LPPM_UPDATED_TIME_")
                    ) {
                        dataStore.edit { preferences ->
                            preferences.remove(key)
                        }
                    }
                }
            }
        }
    }
}
