/*
 * Holds the 3-D Secure challenge data returned by the payment call and turns it into the domain
 * SecurePaymentDetails.
 */
package com.ba.mobile.selling.paymentdetails.data.network.booking.response

import unnamed.SecurePaymentDetails
import com.ba.mobile.selling.paymentdetails.data.network.common.ThreeDSecure
import com.google.gson.annotations.SerializedName

/**
 * Data class representing the response received when making a Secure online payment request.
 */
data class SecureOnlinePaymentResponse(
    @SerializedName("acsurl") private val acsUrl: String,
    @SerializedName("pareq") private val paReq: String,
    @SerializedName("threeDSecure") private val threeDSecure: ThreeDSecure,
    @SerializedName("xid") private val xid: String?
) {
    /**
     * ThreeDSecure is converted to its request form, while xid is passed through as is and may be
     * null.
     */
    fun toDomain() = SecurePaymentDetails(acsUrl, paReq, threeDSecure.toThreeDSecureRequest(), xid)
}
