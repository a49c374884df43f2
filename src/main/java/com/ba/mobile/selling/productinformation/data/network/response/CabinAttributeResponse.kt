/*
 * Turns one cabin's response entry into the domain CabinAttribute. The cabin code string goes
 * through CabinClass4.fromValue, tag line messages become optional features, and message
 * attributes become features.
 */
package com.ba.mobile.selling.productinformation.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.CabinAttribute
import unnamed.CabinClass4

/**
 * A null tagLines gives an empty optional-feature list. Features are sorted by ascending priority,
 * so priorities 3, 1, 2 come out as 1, 2, 3, while tag line messages keep their response order.
 */
data class CabinAttributeResponse(
    @SerializedName("cabinCode")
    private val cabinCode: String,

    @SerializedName("tagLines")
    private val tagLines: TagLineResponse?,

    @SerializedName("messageAttributes")
    private val messageAttributes: List<MessageAttributeResponse>
) {

    // Message attributes are ordered by priority before mapping
    fun toCabinAttribute() = CabinAttribute(
        cabinCode = CabinClass4.fromValue(cabinCode),
        optionalFeatures = tagLines?.toMessages().orEmpty(),
        features = messageAttributes.sorted().map { it.toMessageAttribute() }
    )
}
