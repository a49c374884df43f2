/*
 * Gson model of an error body whose nested "Error" object may be null.
 */
package com.ba.mobile.common.errorhandling.aws

import com.google.gson.annotations.SerializedName

data class AwsError(
    @SerializedName("Error")
    val errorContent: AwsErrorContent?
)
