/*
 * Wraps tag line message attributes; toMessages converts them in response order without sorting by
 * priority, unlike the features in CabinAttributeResponse.
 */
package com.ba.mobile.selling.productinformation.data.network.response

import com.google.gson.annotations.SerializedName

data class TagLineResponse(
    @SerializedName("messageAttributes")
    private val messageAttributes: List<MessageAttributeResponse>
) {

    fun toMessages() = messageAttributes.mapNotNull { it.toMessageAttribute() }
}
