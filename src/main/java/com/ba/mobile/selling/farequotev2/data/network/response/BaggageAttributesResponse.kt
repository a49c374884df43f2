/*
 * Carries three optional lists of product attributes, for checked, hand-baggage-only and hand
 * baggage. Each element is converted with toProductAttribute() into the matching list of a domain
 * BaggageAttributes.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.selling.network.BaggageAttributes
import com.google.gson.annotations.SerializedName

data class BaggageAttributesResponse(
                                              @SerializedName("checkedBaggageAttributes")
                                              private val checkedBaggageAttributes: List<ProductAttributeResponse>?,
                                              @SerializedName("handBaggageOnlyAttributes")
                                              private val handBaggageOnlyAttributes: List<ProductAttributeResponse>?,
                                              @SerializedName("handBaggageAttributes")
                                              private val handBaggageAttributes: List<ProductAttributeResponse>?,
                                            ) {

  /**
   * A missing list passes through as null and an empty list maps to an empty list, so the two
   * cases stay distinct. Element order is kept by map, and the lists are converted independently
   * of one another.
   */
  fun toBaggageAttributes() =
      BaggageAttributes(
          _checkedBaggageAttributes = checkedBaggageAttributes?.map { it.toProductAttribute() },
          _handBaggageOnlyAttributes = handBaggageOnlyAttributes?.map { it.toProductAttribute() },
          _handBaggageAttributes = handBaggageAttributes?.map { it.toProductAttribute() },
      )
}
