/*
 * Builds a fare-quote segment request: the cabin code comes from the chosen cabin's dominant
 * cabin, the aircraft, carrier and fare-break flag come from the chosen option's dominant leg, and
 * the basic flight comes from the segment.
 */
package unnamed

import com.ba.mobile.selling.farequotev2.data.network.request.SelectedFlightSegmentRequest

internal fun FlightSegment3.toSegmentRequest(
    selectedFlightOption: FlightOption,
    selectedCabin: AvailableCabin
): SelectedFlightSegmentRequest = SelectedFlightSegmentRequest(
    cabinCode = selectedCabin.dominantCabin.toCabinCodeRequest(),
    aircraftType = selectedFlightOption.dominantLegInfo.aircraftTypeCode,
    operatingCarrier = selectedFlightOption.dominantLegInfo.operatingCarrierCode,
    isFareBreakPoint = selectedFlightOption.dominantLegInfo.fareBreakPoint,
    basicFlight = this.toBasicFlightRequest()
)
