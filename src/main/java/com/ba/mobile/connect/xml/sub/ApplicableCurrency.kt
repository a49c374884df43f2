/*
 * Simple XML mapping for ApplicableCurrency, holding an optional CurrencyUsage child that stays
 * null when absent.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "ApplicableCurrency", strict = false)
data class ApplicableCurrency(
    @field:Element(name = "CurrencyUsage", required = false)
    private var currencyUsage: CurrencyUsage? = null
)
