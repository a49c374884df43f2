/*
 * Maps a saved card read by Gson to the SavedPaymentMethod2 model, converting the nested card
 * details with toPaymentCard on the way.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.google.gson.annotations.SerializedName
import unnamed.SavedPaymentMethod2
import unnamed.toPaymentCard

data class StoredPaymentMethod(
    @SerializedName("cardBin") val cardBin: String,
    @SerializedName("defaultCard") val defaultCard: Boolean,
    @SerializedName("expired") val expired: Boolean,
    @SerializedName("maskedCardNumber") val maskedCardNumber: String,
    @SerializedName("paymentCardDetails") val paymentCardDetails: PaymentCardDetails,
    @SerializedName("usable") val usable: Boolean
) {
    fun toPaymentMethod(): SavedPaymentMethod2 {
        // Arguments are positional, so their order must match the SavedPaymentMethod2 constructor;
        // cardBin is read but not passed on.
        return SavedPaymentMethod2(
            defaultCard,
            expired,
            maskedCardNumber,
            paymentCardDetails.toPaymentCard(),
            usable
        )
    }
}
