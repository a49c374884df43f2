/*
 * Names the two kinds of charge a Charge can carry, and Gson writes each one as its own constant
 * name.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

enum class ChargeCategory {
    @SerializedName("CREDIT_CARD_HANDLING_SURCHARGE")
    CREDIT_CARD_HANDLING_SURCHARGE,

    @SerializedName("ONLINE_BOOKING_FEE")
    ONLINE_BOOKING_FEE
}
