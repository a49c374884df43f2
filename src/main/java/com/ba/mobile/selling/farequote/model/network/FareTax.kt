/*
 * Gson model of one tax or charge line on a fare. It is Serializable for Java serialization.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.ChargeType
import unnamed.StringUtils

/**
 * amount is private, so callers read it only through amountValue. currencyCode is a var and can be
 * changed after parsing.
 */
data class FareTax(
    @SerializedName("amount")
    private val amount: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("currencyCode")
    var currencyCode: String? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("taxCategory")
    val taxCategory: ChargeType? = null
) : Serializable {
    val amountValue: Double
        get() = if (amount != null && !StringUtils.isBlank(amount)) amount.toDouble() else 0.0

}
