/*
 * Gson model of one error entry; the alias properties read through to the mutable code and reason,
 * while timeStamp stays private.
 */
package com.ba.mobile.common.errorhandling

import com.google.gson.annotations.SerializedName

data class Error(@SerializedName("code") var code: String?,
                 @SerializedName("reason") var reason: String?,
                 @SerializedName("timeStamp") private val timeStamp: String?) {
    val codeAlias: String?
        get() = code

    val reasonAlias: String?
        get() = reason
}
