/*
 * Simple XML mapping of a seat price as a CurrencyAmount, null when SeatPrice is absent.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "SellingSeatCategoryPrice", strict = false)
data class SellingSeatCategoryPrice(
    @field:Element(name = "SeatPrice", required = false)
    private var seatPrice: CurrencyAmount? = null,
)
