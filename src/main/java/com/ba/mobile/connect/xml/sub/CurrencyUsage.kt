/*
 * Simple XML mapping of a currency code and its symbol position, with the position text converted
 * to the CurrencySymbolPosition enum; either field is null when missing.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "CurrencyUsage", strict = false)
data class CurrencyUsage (
    @field:Element(name= "CurrencyCode", required = false)
    private var currencyCode: String? = null,

    @field:Element(name = "CurrencySymbolPosition", required = false)
    private var currencySymbolPosition: CurrencySymbolPosition? = null
)
