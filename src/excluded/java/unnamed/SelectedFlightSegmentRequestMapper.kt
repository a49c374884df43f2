package unnamed

import com.ba.mobile.selling.farequotev2.data.network.request.SelectedFlightSegmentRequest

/**
 * Cabin, airports and carrier come from the selected option's dominant leg; only the basic flight
 * data comes from this segment. Cross-sell ids are always null.
 */
fun FlightSegment.toSegmentRequest(
    selectedFlightOption: FlightOption,
    selectedCabin: AvailableCabin
): SelectedFlightSegmentRequest = SelectedFlightSegmentRequest(
    cabinCode = CabinCodeMapper.toCabinCodeRequest(selectedCabin.dominantCabin),
    departureAirportCode = selectedFlightOption.dominantLegInfo.departureAirportCode,
    arrivalAirportCode = selectedFlightOption.dominantLegInfo.arrivalAirportCode,
    carrierCode = selectedFlightOption.dominantLegInfo.carrier,
    basicFlightDataRequest = this.toBasicFlightRequest(),
    changedCrossSellItemIds = null
)
