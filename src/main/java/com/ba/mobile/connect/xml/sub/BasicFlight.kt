/*
 * Simple XML mapping for a BasicFlight element. The flight number, departure airport and departure
 * date-time are kept as raw strings, each null when its element is missing, and read through plain
 * getters.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "BasicFlight", strict = false)
data class BasicFlight(
    @field:Element(name = "FlightNumber", required = false)
    private var flightNumber: String? = null,
    @field:Element(name = "DepartureAirport", required = false)
    private var departureAirport: String? = null,
    @field:Element(name = "DepartureDateTime", required = false)
    private var departureDateTime: String? = null

) {
    fun getFlightNumber(): String? {
        return flightNumber
    }
    fun getDepartureAirport(): String? {
        return departureAirport
    }
    /**
     * Returned unparsed, so any date handling is left to the caller.
     */
    fun getDepartureDateTime(): String? {
        return departureDateTime
    }
}
