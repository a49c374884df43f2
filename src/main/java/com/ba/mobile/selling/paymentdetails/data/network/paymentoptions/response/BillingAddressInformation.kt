/*
 * Wraps the billingAddressRequirements object that Gson reads from the payment options response.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.google.gson.annotations.SerializedName

data class BillingAddressInformation(
    @SerializedName("billingAddressRequirements") val billingAddressRequirements: BillingAddressRequirements
)
