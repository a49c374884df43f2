package com.ba.mobile.selling.paymentdetails.data.network.booking.request

import com.ba.mobile.selling.paymentdetails.data.network.common.ThreeDSecure
import com.google.gson.annotations.SerializedName
import unnamed.SecureOnlinePaymentRequest

/**
 * Request for a secure online payment (PSD2).
 */
data class SecureOnlinePaymentRequestPSD2(
    @SerializedName("xid") private val xid: String?,
    @SerializedName("threeDSecure") private val threeDSecure: ThreeDSecure?
) : SecureOnlinePaymentRequest
