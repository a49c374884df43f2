/*
 * Maps a Destination XML element to its optional city code, ignoring other children.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Destination", strict = false)

data class Destination(
    @field:Element(name = "CityCode", required = false)
    var cityCode: String? = null
)
