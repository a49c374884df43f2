package com.ba.mobile.selling.paymentdetails.data.network.booking.response

import unnamed.AuthenticateCardAndCreateBooking
import com.google.gson.annotations.SerializedName

data class AuthenticateCardAndCreateBookingResponse(
    @SerializedName("bookingReference") private val bookingReference: String?,
    @SerializedName("customerPaymentValidationDetails") private val customerPaymentValidationDetails: CustomerPaymentValidationDetails?,
    @SerializedName("customerAuthenticated") private val customerAuthenticated: Boolean,
    @SerializedName("emailStatus") private val emailStatus: Boolean?,
    @SerializedName("residualVoucherEmailAddress") private val residualVoucherEmailAddress: String?,
    @SerializedName("savedCardIndicator") private val savedCardIndicator: SavedCardIndicator?
) {
    fun toDomain(): AuthenticateCardAndCreateBooking {
        val customerValidationDetails = customerPaymentValidationDetails?.toDomain()
        // A null indicator, as when the key is absent, is treated as UNKNOWN, so the domain model
        // always gets a value.
        val domainSavedCardIndicator =
            (savedCardIndicator ?: SavedCardIndicator.UNKNOWN).domain()
        return AuthenticateCardAndCreateBooking(
            bookingReference,
            customerAuthenticated,
            emailStatus,
            residualVoucherEmailAddress,
            customerValidationDetails,
            domainSavedCardIndicator
        )
    }
}
