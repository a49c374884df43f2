/*
 * Holds one stored card's details as Gson reads them from JSON, with each @SerializedName giving
 * the wire key; StoredPaymentMethod converts an instance through toPaymentCard.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.selling.paymentdetails.data.network.common.BillingAddress
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from some keys: cardToken fills aliasCC and schemeType fills
 * pciProxySchemeType, so JSON must use the annotated names.
 */
data class PaymentCardDetails(
    @SerializedName("billingAddress") val billingAddress: BillingAddress,
    @SerializedName("cardToken") val aliasCC: String?,
    @SerializedName("countryOfIssue") val countryOfIssue: CountryCode,
    @SerializedName("expiryDate") val expiryDate: String,
    @SerializedName("nameOnCard") val nameOnCard: String,
    @SerializedName("scheme") val scheme: String,
    @SerializedName("startDate") val startDate: String?,
    @SerializedName("issueNumber") val issueNumber: String?,
    @SerializedName("customerReference") val customerReference: String?,
    @SerializedName("pciproxySchemeCode") val pciProxySchemeCode: String,
    @SerializedName("schemeType") val pciProxySchemeType: String,
    @SerializedName("cardType") val cardType: String
)
