/*
 * Holds the reason and code of a booking error read from XML.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Absent elements leave empty strings rather than null.
 */
@Root(name = "MobileBookingError", strict = false)
data class MobileBookingError (
    @field:Element(name = "Reason", required = false) var reason: String = "",
    @field:Element(name = "Code", required = false) var code: String = ""
)
