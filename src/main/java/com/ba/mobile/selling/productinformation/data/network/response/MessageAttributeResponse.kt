/*
 * Holds one message with its ID, brand applicability and priority, and converts it to the domain
 * MessageAttribute with applicability mapped through domain().
 */
package com.ba.mobile.selling.productinformation.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.MessageAttribute

data class MessageAttributeResponse(
    @SerializedName("message")
    private val message: String,

    @SerializedName("messageID")
    private val messageID: String,

    @SerializedName("applicability")
    private val applicability: ApplicabilityResponse,

    @SerializedName("priority")
    private val priority: Int
) : Comparable<MessageAttributeResponse> {

    /**
     * Orders by priority alone, ascending, so lower numbers come first. Equal priorities compare
     * as 0 even when the messages differ, and a stable sort such as sorted() keeps such entries in
     * response order.
     */
    override fun compareTo(other: MessageAttributeResponse): Int {
        return priority.compareTo(other.priority)
    }

    fun toMessageAttribute() = MessageAttribute(message, messageID, applicability.domain())
}
