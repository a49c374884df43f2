/*
 * Request body carrying the passenger's last name, email address, voucher identifier and currency
 * code, serialized by Gson under the annotated JSON keys.
 */
package com.ba.mobile.selling.voucher.model.network

import com.google.gson.annotations.SerializedName

data class ApplyVoucherRequest(

    @SerializedName("lastName")
    val lastName: String,

    @SerializedName("emailAddress")
    val emailAddress: String,

    @SerializedName("voucherIdentifier")
    val voucherIdentifier: String,

    @SerializedName("currencyCode")
    val currencyCode: String,

)
