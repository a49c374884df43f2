/*
 * Holds a carrier code, carrier name and flight number that Simple XML reads from XML.
 */
package com.ba.mobile.common.model.bookings.network

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Unknown child elements are ignored, and absent ones leave their fields null.
 */
@Root(name = "FlightKey9", strict = false)
data class NetworkFlightKey9(
    @field:Element(name = "CarrierCode", required = false)
    var carrierCode: String? = null,
    @field:Element(name = "CarrierName", required = false)
    var carrierName: String? = null,
    @field:Element(name = "FlightNumber", required = false)
    var flightNumber: String? = null
)
