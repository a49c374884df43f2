/*
 * Gson request body holding a last name and the ignoreCache flag.
 */
package com.ba.mobile.retrieveorder.data.network.request

import com.google.gson.annotations.SerializedName

data class RetrieveOrderPassengersRequest(
    @SerializedName("lastName")
    private val lastName: String,
    @SerializedName("ignoreCache")
    private val ignoreCache: Boolean
)
