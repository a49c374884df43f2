package com.ba.mobile.selling.paymentdetails.data.network.booking.response

import unnamed.CustomerValidationDetails
import com.google.gson.annotations.SerializedName

/**
 * Customer payment validation details.
 */
data class CustomerPaymentValidationDetails(
    @SerializedName("cardToken") private val cardToken: String?,
    @SerializedName("tokenizationID") private val tokenizationId: String,
    @SerializedName("secureOnlinePaymentDetails") private val secureOnlinePaymentDetails: SecureOnlinePaymentDetails
) {
    fun toDomain(): CustomerValidationDetails {
        val paymentReference = secureOnlinePaymentDetails.paymentReference
        val paymentManagementID = secureOnlinePaymentDetails.paymentManagementID
        val securePaymentDetails = secureOnlinePaymentDetails.secureOnlinePaymentResponse.toDomain()
        // The argument order differs from the field order: the management ID is passed before the
        // payment reference.
        return CustomerValidationDetails(
            cardToken,
            tokenizationId,
            paymentManagementID,
            paymentReference,
            securePaymentDetails
        )
    }
}
