/*
 * Gson request body naming one passenger, plus an optional age category and the ignoreCache flag.
 */
package com.ba.mobile.retrieveorder.data.network.request

import com.ba.mobile.common.model.shared.AgeCategory
import com.google.gson.annotations.SerializedName

data class RetrieveOrderRequest(
    @SerializedName("lastName")
    private val lastName: String,
    @SerializedName("firstName")
    private val firstName: String,
    @SerializedName("ageCategory")
    private val ageCategory: AgeCategory?,
    @SerializedName("ignoreCache")
    private val ignoreCache: Boolean
)
