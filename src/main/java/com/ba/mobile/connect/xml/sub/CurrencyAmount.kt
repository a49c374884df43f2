/*
 * Simple XML mapping of a currency code and an amount, both kept as strings and null when their
 * elements are absent.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "CurrencyAmount", strict = false)
data class CurrencyAmount(
    @field:Element(name = "CurrencyCode", required = false)
    private var currencyCode: String? = null,
    @field:Element(name = "Amount", required = false)
    private var amount: String? = null,
)
