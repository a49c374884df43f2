/*
 * Maps an XML SeatLocator element to optional row and position strings, null when absent; strict =
 * false ignores unknown children.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "SeatLocator", strict = false)
data class SeatLocator (
    @field:Element(name = "SeatRowNumber", required = false)
    var seatRowNumber: String? = null,

    @field:Element(name = "Position", required = false)
    var position: String? = null,
)
