/*
 * Top of the payment methods response, pairing the pay-in-person option with the card section in
 * PaymentCards.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.google.gson.annotations.SerializedName

data class PaymentMethods(
    @SerializedName("payInPerson") val payInPerson: PayInPerson,
    @SerializedName("paymentCards") val paymentCards: PaymentCards
)
