/*
 * Describes one card scheme offered for payment as Gson reads it: its codes and names, field
 * requirements, a security card flag, the card type and surcharges per passenger group.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.google.gson.annotations.SerializedName
import unnamed.CardType
import java.math.BigDecimal

data class PaymentCard(
    @SerializedName("flatFeeSurcharge") val flatFeeSurcharge: Boolean,
    @SerializedName("paymentPageFieldRequirements") val paymentPageFieldRequirements: PaymentPageFieldRequirements,
    @SerializedName("schemeCode") val schemeCode: String,
    @SerializedName("pciproxySchemeCode") val pciProxySchemeCode: String,
    @SerializedName("schemeType") val pciProxySchemeType: String,
    @SerializedName("schemeDisplayName") val schemeDisplayName: String,
    @SerializedName("schemeName") val schemeName: String,
    @SerializedName("securityCardNeeded") private val securityCardNeeded: Boolean,
    @SerializedName("surcharge") val surcharge: BigDecimal,
    @SerializedName("surchargeForAdults") val surchargeForAdults: BigDecimal,
    @SerializedName("surchargeForChildren") val surchargeForChildren: BigDecimal,
    @SerializedName("surchargeForInfants") val surchargeForInfants: BigDecimal,
    @SerializedName("surchargeForYoungAdults") val surchargeForYoungAdults: BigDecimal,
    @SerializedName("type") val type: CardType,
)
