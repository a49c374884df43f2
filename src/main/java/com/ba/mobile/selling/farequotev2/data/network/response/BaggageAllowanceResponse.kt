/*
 * Holds a baggage allowance amount and unit as parsed from JSON and converts them into the domain
 * BaggageAllowance. The Int amount is widened to BigInteger through Long, and the unit is mapped
 * by BaggageUnitsResponse.domain().
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.selling.network.BaggageAllowance
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class BaggageAllowanceResponse(
                                             @SerializedName("amount")
                                             private val amount: Int,
                                             @SerializedName("units")
                                             private val units: BaggageUnitsResponse,
                                           ) {

  /**
   * Throws IllegalArgumentException when the unit parsed as UNKNOWN; for example, 23 with "KG"
   * gives amount 23 and WeightUnit.KG.
   */
  fun toBaggageAllowance() =
      BaggageAllowance(
          amount =
              BigInteger.valueOf(
                  amount.toLong(),
              ),
          units = units.domain(),
      )
}
