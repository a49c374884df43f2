/*
 * Lists the cabins a fare request can name, each mapped through SerializedName to one primary
 * letter plus a set of alternate letters. No letter appears under two cabins, which keeps the
 * mapping from letter to cabin unambiguous.
 */
package com.ba.mobile.selling.farequotev2.data.network.request

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Hands JSON conversion to EnumDefaultValueDeserializer in place of Gson's built-in enum handling.
 */
@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class CabinCodeRequest {

    /** Economy */
    @SerializedName(
        value = "M",
        alternate = [
            "Q",
            "O",
            "G",
            "K",
            "L",
            "N",
            "S",
            "V",
            "Y",
            "B",
            "H",
            "P",
            "X"
        ]
    )
    ECONOMY,

    /** Premium Economy*/
    @SerializedName(
        value = "W",
        alternate = [
            "E",
            "T"
        ]
    )
    PREMIUM,

    /** Business Class*/
    @SerializedName(
        value = "C",
        alternate = [
            "I",
            "J",
            "R",
            "D",
            "U"
        ]
    )
    BUSINESS,

    /** First Class*/
    @SerializedName(
        value = "F",
        alternate = [
            "A",
            "Z"
        ]
    )
    FIRST,

    /**
     * UNKNOWN is the only constant marked EnumDefaultValue, and it has no letters of its own.
     */
    @EnumDefaultValue
    UNKNOWN;
}
