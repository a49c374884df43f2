/*
 * Reads the tier as upper-case JSON strings such as "GOLDGUESTLIST", not the constant names. Each
 * TierResponse maps one-to-one onto the Tier of the same name.
 */
package com.ba.mobile.customersummary.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.Tier

enum class TierResponse {
    @SerializedName("BLUE")
    Blue,
    @SerializedName("BRONZE")
    Bronze,
    @SerializedName("SILVER")
    Silver,
    @SerializedName("GOLD")
    Gold,
    @SerializedName("GOLDGUESTLIST")
    GoldGuestList;

    fun domain(): Tier = when (this) {
        Blue -> Tier.Blue
        Bronze -> Tier.Bronze
        Silver -> Tier.Silver
        Gold -> Tier.Gold
        GoldGuestList -> Tier.GoldGuestList
    }
}
