/*
 * Lists the cabin brand names the quote response can carry, each under a key equal to its own
 * name, and converts them to CabinBrandName with domain(). UNKNOWN is the constant marked
 * @EnumDefaultValue for the EnumDefaultValueDeserializer attached to the enum. The declaration
 * order differs from the mapping order below, which does not matter because each branch is matched
 * by name.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.CabinBrandName

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class BACabinBrandNameResponse {
    @SerializedName("FIRST")
    FIRST,

    @SerializedName("ECONOMY")
    ECONOMY,

    @SerializedName("BUSINESS")
    BUSINESS,

    @SerializedName("CLUB")
    CLUB,

    @SerializedName("PREMIUM_ECONOMY")
    PREMIUM_ECONOMY,

    @SerializedName("TRAVELLER")
    TRAVELLER,

    @SerializedName("CLUB_WORLD")
    CLUB_WORLD,

    @SerializedName("CLUB_EUROPE")
    CLUB_EUROPE,

    @SerializedName("WORLD_TRAVELLER_PLUS")
    WORLD_TRAVELLER_PLUS,

    @SerializedName("WORLD_TRAVELLER")
    WORLD_TRAVELLER,

    @SerializedName("EURO_TRAVELLER")
    EURO_TRAVELLER,

    @SerializedName("UK_DOMESTIC")
    UK_DOMESTIC,

    @SerializedName("ECO")
    ECO,

    @SerializedName("PREM_PLUS")
    PREM_PLUS,

    @SerializedName("BIZ_BED")
    BIZ_BED,

    @EnumDefaultValue
    UNKNOWN;

    /**
     * Each of the fifteen named constants maps to the CabinBrandName of the same name. The else
     * branch is reached only by UNKNOWN and throws IllegalStateException through error(), with a
     * message such as "Unknown cabin brand: UNKNOWN". Because else catches everything else, a
     * newly added constant still compiles without a mapping and would throw here, so its branch
     * must be added too.
     */
    fun domain(): CabinBrandName {
        return when (this) {
            FIRST -> CabinBrandName.FIRST
            ECONOMY -> CabinBrandName.ECONOMY
            CLUB_WORLD -> CabinBrandName.CLUB_WORLD
            CLUB_EUROPE -> CabinBrandName.CLUB_EUROPE
            WORLD_TRAVELLER_PLUS -> CabinBrandName.WORLD_TRAVELLER_PLUS
            WORLD_TRAVELLER -> CabinBrandName.WORLD_TRAVELLER
            EURO_TRAVELLER -> CabinBrandName.EURO_TRAVELLER
            TRAVELLER -> CabinBrandName.TRAVELLER
            UK_DOMESTIC -> CabinBrandName.UK_DOMESTIC
            ECO -> CabinBrandName.ECO
            PREM_PLUS -> CabinBrandName.PREM_PLUS
            BIZ_BED -> CabinBrandName.BIZ_BED
            PREMIUM_ECONOMY -> CabinBrandName.PREMIUM_ECONOMY
            CLUB -> CabinBrandName.CLUB
            BUSINESS -> CabinBrandName.BUSINESS
            else -> error("Unknown cabin brand: $this")
        }
    }
}
