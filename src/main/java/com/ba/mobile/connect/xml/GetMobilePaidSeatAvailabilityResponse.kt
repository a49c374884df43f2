/*
 * Maps the GetMobilePaidSeatAvailabilityResponse XML root with Simple XML. It reads the repeated
 * FlightSegmentSummary elements sitting directly under the root into a list, plus an optional
 * WSError. Because strict is false, unknown elements are skipped, and either field may be null
 * when its element is absent.
 */
package com.ba.mobile.connect.xml

import com.ba.mobile.connect.xml.sub.FlightSegmentSummaryDetails
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "GetMobilePaidSeatAvailabilityResponse", strict = false)
data class GetMobilePaidSeatAvailabilityResponse(
    @field:ElementList(inline = true, name = "FlightSegmentSummary", required = false)
    private var flightSegmentSummary: List<FlightSegmentSummaryDetails>? = null,
    @field:Element(name = "WSError", required = false)
    private var wSError: WSError? = null
    ) {
    fun getFlightSegmentSummary(): List<FlightSegmentSummaryDetails>? {
        return flightSegmentSummary
    }
    fun getWSError(): WSError? {
        return wSError
    }
}
