/*
 * Holds a flight price as Gson reads it from JSON, with the money fields kept as strings and
 * turned into BigDecimal on every read. Fare, tax and surcharges each read as zero when absent.
 * totalAmount adds the three, and amount uses a value stored through setAmount if there is one,
 * else that total.
 */
package com.ba.mobile.selling.common.model.network

import com.ba.mobile.selling.farequote.model.network.Taxes
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class FlightPrice(
    @SerializedName("fare") var fareAsString: String? = null,

    @SerializedName("tax") private var taxAsString: String? = null,

    @SerializedName("subtotalTaxes")
    var subtotalTaxes: Float = 0f,

    @SerializedName("subtotalSurchargesAndFees")
    private var subtotalSurchargesAndFeesAsString: String? = null,

    @SerializedName("taxBreakdown")
    val _taxBreakdown: List<Taxes>? = null,

    @SerializedName("discountedFare") var discountedFare: String? = ""
) : Serializable {
    /**
     * For example, "120.50" gives 120.50 and null or "" gives 0. Text that is not a number makes
     * BigDecimal throw NumberFormatException.
     */
    val fareAmount: BigDecimal
        get() = if (fareAsString.isNullOrEmpty()) {
            BigDecimal(0)
        } else {
            BigDecimal(fareAsString)
        }

    val taxAmount: BigDecimal
        get() = if (taxAsString.isNullOrEmpty()) {
            BigDecimal(0)
        } else {
            BigDecimal(taxAsString)
        }

    /**
     * When the JSON has no breakdown, each read returns a new empty list.
     */
    val taxBreakdownOrEmpty: List<Taxes>
        get() = _taxBreakdown ?: ArrayList()

    /**
     * Unlike fare and tax, a string of only whitespace also counts as absent here and gives zero.
     */
    val surchargesAndFeesAmount: BigDecimal
        get() = if (subtotalSurchargesAndFeesAsString.isNullOrBlank()) {
            BigDecimal(0)
        } else {
            BigDecimal(subtotalSurchargesAndFeesAsString)
        }

    /**
     * Example: fare "100", tax "20.5" and null surcharges give 100 + 20.5 + 0 = 120.5.
     */
    val totalAmount: BigDecimal
        get() = fareAmount.add(taxAmount).add(surchargesAndFeesAmount)

    /**
     * Because this property is declared in the class body, the data class equals, hashCode,
     * toString and copy leave it out.
     */
    @SerializedName("amount")
    private var amountAsString: String? = null

    /**
     * The price's amount: the one set with setAmount, else totalAmount.
     */
    val amount: BigDecimal
        get() = if (amountAsString.isNullOrEmpty()) totalAmount else BigDecimal(amountAsString)

    fun setAmount(amount: String?) {
        amountAsString = amount
    }

    /**
     * The tax breakdown as received, for callers that clear it; an absent one gives a new empty
     * list.
     */
    val breakdown: MutableList<Taxes>
        get() = (_taxBreakdown as? MutableList<Taxes>) ?: ArrayList()
}
