/*
 * Holds the total price figures of a request body: the discounted fare as text, the fare,
 * surcharges and tax as BigDecimal, and the tax subtotal as a whole number. Equality, hashing and
 * the string form all run over the five fields in declaration order.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

class TotalPrice(
    @SerializedName("discountedFare")
    private var discountedFare: String,
    @SerializedName("fare")
    private val fare: BigDecimal,
    @SerializedName("subtotalSurchargesAndFees")
    private val subtotalSurchargesAndFees: BigDecimal,
    @SerializedName("subtotalTaxes")
    private val subtotalTaxes: Int,
    @SerializedName("tax")
    private val tax: BigDecimal
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TotalPrice) return false

        if (discountedFare != other.discountedFare) return false
        // BigDecimal compares scale as well as value, so a fare of 100.0 and a fare of 100.00 make
        // the prices unequal.
        if (fare != other.fare) return false
        if (subtotalSurchargesAndFees != other.subtotalSurchargesAndFees) return false
        if (subtotalTaxes != other.subtotalTaxes) return false
        if (tax != other.tax) return false

        return true
    }

    override fun hashCode(): Int {
        return (((discountedFare.hashCode() * 31 +
                fare.hashCode()) * 31 +
                subtotalSurchargesAndFees.hashCode()) * 31 +
                subtotalTaxes.hashCode()) * 31 +
                tax.hashCode()
    }

    override fun toString(): String {
        return "TotalPrice(discountedFare=$discountedFare, fare=$fare, " +
                "subtotalSurchargesAndFees=$subtotalSurchargesAndFees, subtotalTaxes=$subtotalTaxes, tax=$tax)"
    }
}
