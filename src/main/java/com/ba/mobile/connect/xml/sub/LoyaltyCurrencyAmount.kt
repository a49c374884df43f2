/*
 * Reads an optional integer Amount from a LoyaltyCurrencyAmount element; a missing Amount leaves
 * null.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "LoyaltyCurrencyAmount", strict = false)
data class LoyaltyCurrencyAmount(
    @field:Element(name = "Amount", required = false)
    var amount: Int? = null
)
