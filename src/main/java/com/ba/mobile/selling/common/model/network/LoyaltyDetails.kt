/*
 * Gives a loyalty amount as text with its currency, which defaults to AVIOS when the object is
 * built in code.
 */
package com.ba.mobile.selling.common.model.network

import com.google.gson.annotations.SerializedName
import unnamed.LoyaltyProgram

data class LoyaltyDetails (
    @SerializedName("amount") private val amount: String,
    @SerializedName("currency") private val currency: LoyaltyProgram = LoyaltyProgram.AVIOS
)
