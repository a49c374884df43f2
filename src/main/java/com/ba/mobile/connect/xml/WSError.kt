/*
 * Holds an error's reason and code read from XML; both elements must be present.
 */
package com.ba.mobile.connect.xml

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(strict = false)
data class WSError(
    @field:Element(name = "Reason")
    var reason: String? = null,
    @field:Element(name = "Code")
    var code: String? = null
)
