/*
 * Parses one bag from a receipt response, where weightKg may be absent. toBag copies its three
 * fields into a Bag unchanged.
 */
package com.ba.mobile.baggage.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.Bag

data class BagResponse(
    @SerializedName("bagTag")
    private val bagTag: String,

    @SerializedName("weightKg")
    private val weightKg: Double?,

    @SerializedName("bagType")
    private val bagType: String
) {
    internal fun toBag(): Bag = Bag(
        bagTag = this.bagTag,
        weightKg = this.weightKg,
        bagType = this.bagType
    )
}
