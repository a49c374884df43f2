/*
 * Maps the fees and surcharges block to its domain form. The online booking fee is already parsed
 * as the domain PassengerAdminFees, so it is passed through as it is.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.farequote.model.network.FeesAndSurcharges
import com.ba.mobile.selling.farequote.model.network.PassengerAdminFees
import com.google.gson.annotations.SerializedName

data class FeesAndSurchargesResponse(
    @SerializedName("onlineBookingFeeDetails")
    private val onlineBookingFeeDetails: PassengerAdminFees?,
    @SerializedName("administrationFeesDetails")
    private val administrationFeesDetails: List<AdministrationFeesDetailsResponse>?,
) {
    /**
     * A missing administration fee list stays null rather than becoming empty, so callers must
     * handle both null and empty.
     */
    fun toDomain(): FeesAndSurcharges = FeesAndSurcharges(
        onlineBookingFeeDetails = onlineBookingFeeDetails,
        administrationFeesDetails = administrationFeesDetails?.map { it.toDomain() },
    )
}
