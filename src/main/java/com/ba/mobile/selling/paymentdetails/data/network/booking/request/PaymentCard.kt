/*
 * Holds the card section of the booking request: it points to the card by tokenizationId and
 * aliasCC and has no field for a card number.
 */
package com.ba.mobile.selling.paymentdetails.data.network.booking.request

import com.ba.mobile.selling.paymentdetails.data.network.common.BillingAddress
import com.google.gson.annotations.SerializedName

/**
 * The property pciProxySchemeCode is written under the key schemeCode. The enclosing request also
 * has a cardVerifiedByCustomer field, and both values are serialized independently.
 */
data class PaymentCard(
    @SerializedName("billingAddress")
    val billingAddress: BillingAddress,
    @SerializedName("cardVerifiedByCustomer")
    val cardVerifiedByCustomer: Boolean,
    @SerializedName("tokenizationId")
    val tokenizationId: String,
    @SerializedName("isDefault")
    val isDefault: Boolean,
    @SerializedName("nameOnCard")
    val nameOnCard: String,
    @SerializedName("saveCard")
    val saveCard: Boolean,
    @SerializedName("isSavedCardUsed")
    val isSavedCardUsed: Boolean,
    @SerializedName("aliasCC")
    val aliasCC: String?,
    @SerializedName("expiryDate")
    val expiryDate: String?,
    @SerializedName("schemeCode")
    val pciProxySchemeCode: String,
    @SerializedName("startDate")
    val startDate: String?,
    @SerializedName("issueNumber")
    val issueNumber: String?,
    @SerializedName("customerReference")
    val customerReference: String?,
)
