/*
 * Holds a country's code and name read from XML. Both elements are optional, so a missing one
 * leaves its field null.
 */
package com.ba.mobile.common.model.bookings.network

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "FullCountry", strict = false)
data class NetworkFullCountry(
    @field:Element(name = "CountryCode", required = false)
    var countryCode: String? = null,
    @field:Element(name = "CountryName", required = false)
    var countryName: String? = null
)
