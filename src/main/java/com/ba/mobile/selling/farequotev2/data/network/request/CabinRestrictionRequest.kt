/*
 * Ties a cabin and a fare band to an hboFare flag. JSON keys come from SerializedName, so renaming
 * the properties leaves the wire format unchanged.
 */
package com.ba.mobile.selling.farequotev2.data.network.request

import com.google.gson.annotations.SerializedName

data class CabinRestrictionRequest(
    @SerializedName("cabinCode") private val cabinCode: CabinCodeRequest,
    @SerializedName("hboFare") private val isHboFare: Boolean,
    @SerializedName("restrictionType") private val restrictionType: FareBandRequest
)
