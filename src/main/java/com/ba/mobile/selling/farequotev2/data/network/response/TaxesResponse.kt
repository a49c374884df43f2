/*
 * Converts the airport and fare tax JSON into the Taxes domain model.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.farequote.model.network.Taxes
import com.google.gson.annotations.SerializedName

/**
 * Json model
 */
data class TaxesResponse(
    @SerializedName("aggregateAirportTax") private val aggregateAirportTax: FareTaxResponse?,
    @SerializedName("fareTax") private val fareTax: FareTaxResponse?

) {
    /**
     * Either tax may be absent; each missing one stays null in the result instead of failing the
     * conversion.
     */
    fun toDomain(): Taxes {
        return Taxes(aggregateAirportTax = aggregateAirportTax?.toDomain(), fareTax =  fareTax?.toDomain())
    }
}
