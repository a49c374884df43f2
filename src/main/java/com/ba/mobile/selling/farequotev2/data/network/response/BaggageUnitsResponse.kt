/*
 * Maps the baggage unit string of the response to WeightUnit. "KG" and "PIECES" have direct
 * matches, while UNKNOWN, the enum's marked default, has none.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.WeightUnit

@JsonAdapter(EnumDefaultValueDeserializer::class)
                     enum class BaggageUnitsResponse {
  @SerializedName("KG")
  KG,

  @SerializedName("PIECES")
  PIECES,

  @EnumDefaultValue
  UNKNOWN;

  fun domain(): WeightUnit = when (this) {
    KG -> WeightUnit.KG
    PIECES -> WeightUnit.PIECES
    // Any call to domain() on a unit that parsed as UNKNOWN ends here.
    UNKNOWN -> throw IllegalArgumentException("Unknown value")
  }
}
