/*
 * Reads the quoted cabin class from a fare-quote response and wraps it in the shared FlightQuote
 * model. An absent cabin class leaves quotedCabinClass null.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.selling.network.FlightQuote
import com.google.gson.annotations.SerializedName

data class FlightQuoteResponse(
    @SerializedName("quotedCabinClass")
    val quotedCabinClass: CabinRestrictionClassResponse?,
) {
    fun toFlightQuote(): FlightQuote {
        return FlightQuote(
            quotedCabinClass = quotedCabinClass?.toCabinRestrictionClass()
        )
    }
}
