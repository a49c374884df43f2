package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName

/**
 * Fee and surcharge details returned with a price quote.
 */
data class FeesAndSurcharges(
    @SerializedName("onlineBookingFeeDetails") val onlineBookingFeeDetails: PassengerAdminFees?,
    @SerializedName("administrationFeesDetails")
    private val administrationFeesDetails: List<AdministrationFeesDetails>?
)
