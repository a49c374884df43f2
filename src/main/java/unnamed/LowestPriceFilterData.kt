package unnamed

import com.ba.mobile.enums.CabinTypeLegacy
import com.ba.mobile.enums.LowestPriceRegionCodeEnum
import com.ba.mobile.lowestprice.domain.model.TripType
import java.io.Serializable

/**
 * The lowest-price filter: region, cabin, one-way or return, and the nights between outbound and
 * return. It travels between the lowest-price screens as an intent extra.
 */
class LowestPriceFilterData(
    var region: LowestPriceRegionCodeEnum?,
    var cabinCode: String,
    var isReturnTrip: Boolean,
    var numOfDays: String,
) : Serializable {

    constructor(region: LowestPriceRegionCodeEnum?, cabin: CabinTypeLegacy, returnTrip: Boolean, nights: String) :
        this(region, cabin.cabinCode, returnTrip, nights)

    constructor(region: LowestPriceRegionCodeEnum?, cabin: CabinClass2?, returnTrip: Boolean, nights: String) :
        this(region, (cabin ?: CabinClass2.ECONOMY).cabinCode, returnTrip, nights)

    var departureCode: String? = null

    var filterRegion: LowestPriceRegionCodeEnum? = region

    val tripType: TripType
        get() = if (isReturnTrip) TripType.RETURN else TripType.ONE_WAY

    val selectedTripType: TripType
        get() = tripType

    val cabin: String
        get() = cabinCode

    val nights: String
        get() = numOfDays

    /** Days from the outbound to the return flight. */
    val returnDayOffset: String
        get() = numOfDays

    val regionCode: String?
        get() = region?.code

    val regionCodeValue: String?
        get() = regionCode

    fun isSameAs(other: LowestPriceFilterData?): Boolean =
        other != null &&
            region == other.region &&
            cabinCode == other.cabinCode &&
            isReturnTrip == other.isReturnTrip &&
            numOfDays == other.numOfDays &&
            departureCode == other.departureCode
}
