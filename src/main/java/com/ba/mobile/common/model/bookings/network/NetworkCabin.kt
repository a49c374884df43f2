/*
 * Maps a Cabin element to a CabinClass4 code and a Name string. Either may be missing and then
 * stays null.
 */
package com.ba.mobile.common.model.bookings.network

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

import unnamed.CabinClass4

@Root(name = "Cabin", strict = false)
data class NetworkCabin(
    @field:Element(name = "Code", required = false)
    var code: CabinClass4? = null,
    @field:Element(name = "Name", required = false)
    var name: String? = null
)
