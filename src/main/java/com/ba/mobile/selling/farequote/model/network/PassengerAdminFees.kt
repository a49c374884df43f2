/*
 * Gson-mapped admin fee amounts as BigDecimal: a total, plus a fee for each adult, child and
 * infant. The total is read as sent, not added up here.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PassengerAdminFees(
    @SerializedName("totalAdminFee") val totalAdminFee: BigDecimal,
    @SerializedName("adultAdminFee") val adultAdminFee: BigDecimal,
    @SerializedName("childAdminFee") val childAdminFee: BigDecimal,
    @SerializedName("infantAdminFee") val infantAdminFee: BigDecimal
)
