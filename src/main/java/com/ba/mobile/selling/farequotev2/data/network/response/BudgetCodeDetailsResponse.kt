/*
 * Carries a centre code and a budget code from the response and copies both unchanged into the
 * domain BudgetCodeDetails. Both are declared non-null, and the mapping applies no defaults or
 * checks.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.common.model.network.BudgetCodeDetails
import com.google.gson.annotations.SerializedName

data class BudgetCodeDetailsResponse(
                                      @SerializedName("centreCode")
                                      private val centreCode: String,
                                      @SerializedName("budgetCode")
                                      private val budgetCode: String,
                                    ) {

  fun toBudgetCodeDetails() =
      BudgetCodeDetails(
          centreCode = centreCode,
          budgetCode = budgetCode,
      )
}
