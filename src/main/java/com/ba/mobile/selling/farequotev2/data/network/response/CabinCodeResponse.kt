/*
 * Collapses the many single-letter cabin codes of the response into four cabins and maps each
 * cabin to the CabinClass4 value named after its primary letter. Through Gson's SerializedName
 * alternate lists, any listed letter parses to the same constant. For example, "J" parses to
 * BUSINESS, and domain() returns CabinClass4.C.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.CabinClass4

@JsonAdapter(EnumDefaultValueDeserializer::class)
             enum class CabinCodeResponse {

  @SerializedName(
    value = "M",
    alternate = ["Q", "O", "G", "K", "L", "N", "S", "V", "Y", "B", "H", "P", "X"],
  )
  ECONOMY,

  @SerializedName(
    value = "W",
    alternate = ["E", "T"],
  )
  PREMIUM,

  @SerializedName(
    value = "C",
    alternate = ["I", "J", "R", "D", "U"],
  )
  BUSINESS,

  @SerializedName(
    value = "F",
    alternate = ["A", "Z"],
  )
  FIRST,

  @EnumDefaultValue
  UNKNOWN;

  fun domain(): CabinClass4 {
    return when (this) {
      ECONOMY -> CabinClass4.M
      PREMIUM -> CabinClass4.W
      BUSINESS -> CabinClass4.C
      FIRST -> CabinClass4.F
      UNKNOWN -> throw IllegalArgumentException("unknown value")
    }
  }
}
