/*
 * Models one flight price breakdown as a Gson-mapped request object: an optional tax breakdown
 * list plus fare, fees, tax and discounted fare. Every amount is text except the tax subtotal,
 * which is a Float, so that one field is handled differently in equals.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

class FlightPrice(
    @SerializedName("taxBreakdown")
    val taxBreakdown: List<TaxBreakdown>?,
    @SerializedName("fare")
    val fare: String,
    @SerializedName("subtotalSurchargesAndFees")
    val subtotalSurchargesAndFees: String,
    @SerializedName("subtotalTaxes")
    val subtotalTaxes: Float,
    @SerializedName("tax")
    val tax: String,
    @SerializedName("discountedFare")
    val discountedFare: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val target = other as? FlightPrice ?: return false
        // Lists compare element by element in order, so the same tax entries in a different order
        // make two prices unequal.
        if (taxBreakdown != target.taxBreakdown) return false
        if (fare != target.fare) return false
        if (subtotalSurchargesAndFees != target.subtotalSurchargesAndFees) return false
        // compareTo is used rather than ==, so NaN matches NaN and 0.0 does not match -0.0.
        // Float.hashCode below follows the same bit-based rule, which keeps equal objects on equal
        // hashes.
        if (subtotalTaxes.compareTo(target.subtotalTaxes) != 0) return false
        if (tax != target.tax) return false
        if (discountedFare != target.discountedFare) return false
        return true
    }

    override fun hashCode(): Int {
        var result = taxBreakdown?.hashCode() ?: 0
        result = 31 * result + fare.hashCode()
        result = 31 * result + subtotalSurchargesAndFees.hashCode()
        result = 31 * result + subtotalTaxes.hashCode()
        result = 31 * result + tax.hashCode()
        result = 31 * result + discountedFare.hashCode()
        return result
    }

    override fun toString(): String {
        return "FlightPrice(" +
                "taxBreakdown=$taxBreakdown, " +
                "fare=$fare, " +
                "subtotalSurchargesAndFees=$subtotalSurchargesAndFees, " +
                "subtotalTaxes=$subtotalTaxes, " +
                "tax=$tax, " +
                "discountedFare=$discountedFare" +
                ")"
    }

}
