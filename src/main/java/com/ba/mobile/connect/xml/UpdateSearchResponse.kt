/*
 * Reply to a search update, carrying only an optional WSError; any other elements are ignored.
 */
package com.ba.mobile.connect.xml

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "UpdateSearchResponse", strict = false)
data class UpdateSearchResponse(
    @field:Element(name = "WSError", required = false)
    var wSError: WSError? = null
)
