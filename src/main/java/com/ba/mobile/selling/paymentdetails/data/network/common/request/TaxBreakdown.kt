/*
 * Wraps an optional fare tax for a request body, compared and hashed by that one field.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

class TaxBreakdown(
    @SerializedName("fareTax")
    private val fareTax: FareTax?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaxBreakdown) return false
        if (fareTax != other.fareTax) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver returns 0 for null, so a breakdown without a
        // fare tax hashes to 0.
        return fareTax.hashCode()
    }

    override fun toString(): String {
        return "TaxBreakdown(fareTax=$fareTax)"
    }
}
