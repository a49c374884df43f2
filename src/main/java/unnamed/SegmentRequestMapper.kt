package unnamed

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.ba.mobile.selling.productinformation.data.network.request.SegmentRequest

/**
 * The fields are copied, the codes into their value types, with cabinRestriction converted to its
 * request form.
 */
fun SegmentParam.toSegmentRequest(): SegmentRequest {
    return SegmentRequest(
        // The request names the cabin family of the booking cabin code.
        cabin = when (cabin) {
            CabinClass4.W, CabinClass4.T -> CabinClass.PREMIUM_ECONOMY
            CabinClass4.C, CabinClass4.J, CabinClass4.R, CabinClass4.U -> CabinClass.BUSINESS
            CabinClass4.F -> CabinClass.FIRST
            else -> CabinClass.ECONOMY
        },
        cabinRestriction = cabinRestriction.toCabinRestrictionRequest(),
        departureDateTime = departureDateTime,
        destinationAirportCode = AirportCode(destinationAirportCode),
        marketingFlightNumber = FlightNumber(marketingFlightNumber),
        operatingCarrierCode = CarrierCode(operatingCarrierCode),
        originAirportCode = AirportCode(originAirportCode)
    )
}
