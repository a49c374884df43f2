/*
 * Card section of the payment methods response: a billing-address flag plus the list of available
 * cards.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.google.gson.annotations.SerializedName

data class PaymentCards(
    @SerializedName("collectBillingAddress") val collectBillingAddress: Boolean,
    @SerializedName("paymentCard") val paymentCard: List<PaymentCard>
)
