/*
 * Maps a chosen flight option into a request for one journey direction. It converts only its
 * FlightSegment3 connections, in their order, each with the selected cabin.
 */
package unnamed

import com.ba.mobile.selling.farequotev2.data.network.request.SelectedFlightDetailRequest

internal fun FlightOption.toSelectedFlightDetailRequest(
    outbound: Boolean,
    selectedCabin: AvailableCabin
) =
    SelectedFlightDetailRequest(
        outbound = outbound,
        selectedFlightSegment = flightConnections.filterIsInstance<FlightSegment3>()
            .map { segment ->
                segment.toSegmentRequest(
                    this,
                    selectedCabin
                )
            }
    )
