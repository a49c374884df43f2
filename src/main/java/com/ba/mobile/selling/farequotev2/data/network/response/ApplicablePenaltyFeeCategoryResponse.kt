/*
 * Maps the penalty fee categories read from the quote response to PriceChangeType, one constant to
 * its namesake.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.PriceChangeType

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class ApplicablePenaltyFeeCategoryResponse {
    @SerializedName("CHANGE_TO_SAME")
    CHANGE_TO_SAME,

    @SerializedName("CHANGE_TO_HIGHER")
    CHANGE_TO_HIGHER,

    @SerializedName("REFUND")
    REFUND,

    @EnumDefaultValue
    UNKNOWN;

    /**
     * UNKNOWN has no PriceChangeType counterpart, so domain() throws IllegalArgumentException for
     * it and callers must keep it away or catch the exception. The when lists every constant, so a
     * new constant will not compile until it is mapped.
     */
    fun domain(): PriceChangeType =
        when (this) {
            CHANGE_TO_SAME -> PriceChangeType.CHANGE_TO_SAME
            CHANGE_TO_HIGHER -> PriceChangeType.CHANGE_TO_HIGHER
            REFUND -> PriceChangeType.REFUND
            UNKNOWN -> throw IllegalArgumentException("unknown value")
        }
}
