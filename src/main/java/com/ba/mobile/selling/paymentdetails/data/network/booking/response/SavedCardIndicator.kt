/*
 * Maps the saved-card status strings of the booking response to enum constants, and then to the
 * domain enum of the same name.
 */
package com.ba.mobile.selling.paymentdetails.data.network.booking.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class SavedCardIndicator {
    @SerializedName("CARDHASNOTBEENSAVED")
    CARD_HAS_NOT_BEEN_SAVED,

    @SerializedName("CARDHASBEENSAVED")
    CARD_HAS_BEEN_SAVED,

    @SerializedName("CARDHASBEENUPDATED")
    CARD_HAS_BEEN_UPDATED,

    @EnumDefaultValue
    UNKNOWN;

    /**
     * Each constant maps to its same-named domain constant. Because the when is exhaustive, a new
     * constant will not compile until it gets a mapping here.
     */
    fun domain(): unnamed.SavedCardIndicator {
        return when(this) {
            CARD_HAS_NOT_BEEN_SAVED -> unnamed.SavedCardIndicator.CARD_HAS_NOT_BEEN_SAVED
            CARD_HAS_BEEN_SAVED -> unnamed.SavedCardIndicator.CARD_HAS_BEEN_SAVED
            CARD_HAS_BEEN_UPDATED -> unnamed.SavedCardIndicator.CARD_HAS_BEEN_UPDATED
            UNKNOWN -> unnamed.SavedCardIndicator.UNKNOWN
        }
    }
}
