/*
 * Request body listing the passengers and the voucher identifiers to check for eligibility, keyed
 * for Gson.
 */
package com.ba.mobile.selling.voucher.model.network

import com.google.gson.annotations.SerializedName

data class VoucherEligibilityRequest(

    @SerializedName("passengers")
    val passengers: List<PassengersItem>,

    @SerializedName("voucherIdentifiers")
    val voucherIdentifiers: List<String>,

)
