/*
 * Deserializes a country entry and flattens it for the shared FullCountry model.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.selling.common.model.network.FullCountry
import com.google.gson.annotations.SerializedName

data class FullCountryResponse(
    @SerializedName("countryCode")
    val countryCode: CountryCode,
    @SerializedName("countryName")
    val countryName: String?,
) {
    /**
     * Only the code string of the CountryCode is kept, so the result carries plain text. A null
     * countryName passes through unchanged.
     */
    fun toFullCountry(): FullCountry {
        return FullCountry(
            countryCode = countryCode.code,
            countryName = countryName
        )
    }
}
