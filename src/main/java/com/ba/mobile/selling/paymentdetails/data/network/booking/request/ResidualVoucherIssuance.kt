/*
 * Pairs a required name and email, sent under the booking request's optional
 * residualVoucherIssuance key.
 */
package com.ba.mobile.selling.paymentdetails.data.network.booking.request

import com.ba.mobile.selling.paymentdetails.data.network.common.request.Name
import com.google.gson.annotations.SerializedName

data class ResidualVoucherIssuance(
    @SerializedName("name")
    val name: Name,

    @SerializedName("email")
    val email: String,
)
