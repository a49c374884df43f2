package unnamed

import com.ba.mobile.selling.farequotev2.data.network.request.SelectedFlightDetailRequest

/**
 * Only FlightSegment3 connections are mapped and other types are dropped, so an option without any
 * yields an empty segment list.
 */
fun FlightOption.toSelectedFlightDetailRequest(
    outbound: Boolean,
    selectedCabin: AvailableCabin
) =
    SelectedFlightDetailRequest(
        outbound = outbound,
        selectedFlightSegments = flightConnections.filterIsInstance<FlightSegment3>()
            .map { segment ->
                SelectedFlightSegmentRequestMapper.toSegmentRequest(
                    segment,
                    this,
                    selectedCabin
                )
            }
    )
