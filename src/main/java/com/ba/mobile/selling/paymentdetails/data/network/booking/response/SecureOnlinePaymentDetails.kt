package com.ba.mobile.selling.paymentdetails.data.network.booking.response

import com.google.gson.annotations.SerializedName

/**
 * Payment details model.
 */
data class SecureOnlinePaymentDetails(
    @SerializedName("paymentManagementID") val paymentManagementID: String,
    @SerializedName("paymentReference") val paymentReference: String,
    // The response is delivered under the "secureOnlinePaymentRequest" key.
    @SerializedName("secureOnlinePaymentRequest") val secureOnlinePaymentResponse: SecureOnlinePaymentResponse
)
