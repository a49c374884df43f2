/*
 * Wraps a single voucher identifier under the JSON key voucherIdentifier.
 */
package com.ba.mobile.selling.voucher.model.network

import com.google.gson.annotations.SerializedName

data class VoucherIdentifier(

    @SerializedName("voucherIdentifier")
    val voucherIdentifier: String,

)
