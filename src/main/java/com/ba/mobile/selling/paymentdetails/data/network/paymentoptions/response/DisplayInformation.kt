/*
 * Holds one id, type and value entry for display; Gson leaves any absent field null.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.google.gson.annotations.SerializedName

data class DisplayInformation(
    @SerializedName("parameterId") val parameterId: String?,
    @SerializedName("parameterType") val parameterType: String?,
    @SerializedName("parameterValue") val parameterValue: String?,
)
