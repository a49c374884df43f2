/*
 * Implements SecureOnlinePaymentDetails with two nullable strings, xid and signedPARes, which
 * Gson's defaults omit when they are null.
 */
package com.ba.mobile.selling.paymentdetails.data.network.booking.request

import com.google.gson.annotations.SerializedName
import unnamed.SecureOnlinePaymentDetails

data class SecureOnlinePaymentRequest3DS(
    @SerializedName("xid")
    val xid: String?,
    @SerializedName("signedPARes")
    val signedPARes: String?
): SecureOnlinePaymentDetails
