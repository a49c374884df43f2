/*
 * Lists the gate status codes Gson accepts, each bound to the identical JSON string.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.google.gson.annotations.SerializedName

public enum class GateStatusCodeEnumResponse {
    @SerializedName("GTO") GTO,
    @SerializedName("BST") BST,
    @SerializedName("BEN") BEN,
    @SerializedName("GCL") GCL
}
