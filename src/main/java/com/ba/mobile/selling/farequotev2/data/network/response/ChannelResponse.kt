/*
 * Converts a Gson-read channel into the domain Channel, mapping the product channel name and each
 * fee detail to domain form, with absent fee details left null rather than empty.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.farequote.model.network.Channel
import com.google.gson.annotations.SerializedName

data class ChannelResponse(
    @SerializedName("channelName") val channelName: ProductChannelResponse,
    @SerializedName("feeDetails") val feeDetails: List<FeeDetailsResponse>?
) {

    fun toChannel(): Channel {
        return Channel(
            channelName.domain(),
            feeDetails?.map { it.toDomain() }
        )
    }

}
