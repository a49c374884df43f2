/*
 * Maps an airport element from the bookings XML onto nullable fields, with the country as a nested
 * object. Because strict = false, child elements not listed here are ignored and do not fail the
 * parse.
 */
package com.ba.mobile.common.model.bookings.network

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "FullAirport1", strict = false)
data class NetworkFullAirport(
    @field:Element(name = "AirportCode", required = false)
    var airportCode: String? = null,
    @field:Element(name = "AirportName", required = false)
    var airportName: String? = null,
    @field:Element(name = "CityCode", required = false)
    var cityCode: String? = null,
    @field:Element(name = "CityName", required = false)
    var cityName: String? = null,
    @field:Element(name = "Country", required = false)
    var country: NetworkFullCountry? = null
)
