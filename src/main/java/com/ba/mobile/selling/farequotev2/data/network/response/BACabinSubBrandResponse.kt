/*
 * Maps the cabin sub-brand in the response to the domain CabinSubBrand. "BUSINESS_UK" is the only
 * named value; UNKNOWN, marked as the default for the enum's deserializer, has no domain match.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.network.jsonadapter.EnumDefaultValue
import com.ba.mobile.common.network.jsonadapter.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.CabinSubBrand

@JsonAdapter(EnumDefaultValueDeserializer::class)
                                                                                                                                                              enum class BACabinSubBrandResponse {

  @SerializedName("BUSINESS_UK")
  BUSINESS_UK,

  @EnumDefaultValue
  UNKNOWN;

  fun domain(): CabinSubBrand {
    return when (this) {
      BUSINESS_UK -> CabinSubBrand.BUSINESS_UK
      // Reached when the value parsed as the UNKNOWN default, so callers of domain() must expect
      // this exception.
      UNKNOWN -> throw IllegalArgumentException("Unknown value")
    }
  }
}
