/*
 * Gson request body carrying the booking references to retrieve and an ignoreCache flag.
 */
package com.ba.mobile.retrieveorder.data.network.request

import com.google.gson.annotations.SerializedName

data class RetrieveOrderListRequest(
    @SerializedName("bookingReferences")
    private val bookingReferences: List<String>,
    @SerializedName("ignoreCache")
    private val ignoreCache: Boolean
)
