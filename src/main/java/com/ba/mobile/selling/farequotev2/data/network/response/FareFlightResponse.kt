/*
 * Converts a Gson-read flight leg, whose city and carrier codes are wrapper types, into the domain
 * FareFlight by unwrapping each one to its code string.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.selling.farequote.model.network.FareFlight
import com.google.gson.annotations.SerializedName
import unnamed.CityCode

data class FareFlightResponse(
    @SerializedName("originCityCode") val originCityCode: CityCode,
    @SerializedName("destinationCityCode") val destinationCityCode: CityCode,
    @SerializedName("marketingCarrierCode") val marketingCarrierCode: CarrierCode,
    @SerializedName("operatingCarrierCode") val operatingCarrierCode: CarrierCode?
) {
    /**
     * Only the operating carrier is optional and stays null when absent; the other three codes are
     * declared non-null.
     */
    fun toFareFlight(): FareFlight {
        return FareFlight(
            originCityCode.code,
            destinationCityCode.code,
            marketingCarrierCode.code,
            operatingCarrierCode?.code
        )
    }
}
