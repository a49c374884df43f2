package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.common.model.network.AccountCodeDetails
import com.google.gson.annotations.SerializedName

class AccountCodeDetailsResponse(
    @SerializedName("accountCode")
    private val accountCode: String,

    @SerializedName("tourCode")
    private val tourCode: String
) {

    /**
     * Both strings pass through as they are, with no trimming or checking at this step.
     */
    fun toDomain(): AccountCodeDetails =
        AccountCodeDetails(
            accountCode = accountCode,
            tourCode = tourCode
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountCodeDetailsResponse) return false

        if (accountCode != other.accountCode) return false
        if (tourCode != other.tourCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: two responses with identical accountCode and tourCode always give the same
        // result, as equals requires.
        var result = accountCode.hashCode()
        result = 31 * result + tourCode.hashCode()
        return result
    }

    override fun toString(): String =
        "AccountCodeDetailsResponse(accountCode=$accountCode, tourCode=$tourCode)"
}
