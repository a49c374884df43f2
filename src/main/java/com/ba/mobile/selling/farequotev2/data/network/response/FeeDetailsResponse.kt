/*
 * Maps one fee entry, a fare band and its amount, to the domain FeeDetails. Both fields are
 * non-null here.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.farequote.model.network.FeeDetails
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class FeeDetailsResponse(
    @SerializedName("feeFareBand") private val feeFareBandResponse: FeeFareBandResponse,
    @SerializedName("feeAmount") private val feeAmount: Double,
) {
    /**
     * The amount goes through its string form, so 12.5 becomes BigDecimal 12.5 with no binary
     * rounding noise.
     */
    fun toDomain(): FeeDetails = FeeDetails(
        feeFareBand = feeFareBandResponse.domain(),
        feeAmount = BigDecimal(feeAmount.toString()),
    )
}
