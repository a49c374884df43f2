/*
 * Gson model of the nested error's code and reason; absent keys stay null.
 */
package com.ba.mobile.common.errorhandling.aws

import com.google.gson.annotations.SerializedName

data class AwsErrorContent(
    @SerializedName("code")
    val code: String?,

    @SerializedName("reason")
    val reason: String?
)
