/*
 * Splits the billing address requirements into the mandatory and optional field sets that Gson
 * reads from JSON.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.google.gson.annotations.SerializedName

data class BillingAddressRequirements(
    @SerializedName("mandatoryFields") val mandatoryFields: AddressMandatoryFields,
    @SerializedName("optionalFields") val optionalFields: AddressOptionalFields
)
