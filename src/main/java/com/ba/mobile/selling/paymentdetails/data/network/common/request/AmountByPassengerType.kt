/*
 * Holds one money amount for each of four passenger types as Gson-mapped BigDecimals. It is used
 * inside Charge, and its equals and hashCode decide when two charges match.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

class AmountByPassengerType(
    @SerializedName("adultAmount")
    private val adultAmount: BigDecimal,
    @SerializedName("childAmount")
    private val childAmount: BigDecimal,
    @SerializedName("infantAmount")
    private val infantAmount: BigDecimal,
    @SerializedName("youngAdultAmount")
    private val youngAdultAmount: BigDecimal
) {
    /**
     * BigDecimal.equals compares scale as well as value, so amounts of 1.0 and 1.00 make two
     * objects unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmountByPassengerType) return false

        if (adultAmount != other.adultAmount) return false
        if (childAmount != other.childAmount) return false
        if (infantAmount != other.infantAmount) return false
        if (youngAdultAmount != other.youngAdultAmount) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: hashes 1, 2, 3 and 4 for the four amounts give 1, then 33, then 1026, then
        // 31810.
        var result = adultAmount.hashCode()
        result = 31 * result + childAmount.hashCode()
        result = 31 * result + infantAmount.hashCode()
        result = 31 * result + youngAdultAmount.hashCode()
        return result
    }

    override fun toString(): String {
        return "AmountByPassengerType(" +
            "adultAmount=$adultAmount, " +
            "childAmount=$childAmount, " +
            "infantAmount=$infantAmount, " +
            "youngAdultAmount=$youngAdultAmount" +
            ")"
    }
}
