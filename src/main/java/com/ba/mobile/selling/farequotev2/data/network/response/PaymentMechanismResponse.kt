/*
 * Carries the optional budget-code and account-code details of a payment mechanism and converts
 * them into the shared PaymentMechanism model.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.common.model.network.PaymentMechanism
import com.google.gson.annotations.SerializedName

data class PaymentMechanismResponse(
    @SerializedName("budgetCodeDetails")
    val budgetCodeDetails: BudgetCodeDetailsResponse?,
    @SerializedName("accountCodeDetails")
    val accountCodeDetails: AccountCodeDetailsResponse?
) {
    fun toPaymentMechanism(): PaymentMechanism {
        // Each detail is mapped only when present, so a response with neither yields a
        // PaymentMechanism holding two nulls.
        return PaymentMechanism(
            budgetCodeDetails?.toBudgetCodeDetails(),
            accountCodeDetails?.toDomain()
        )
    }
}
