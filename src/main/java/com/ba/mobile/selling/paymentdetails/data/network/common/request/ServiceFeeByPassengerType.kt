/*
 * Holds a service fee amount for each of four passenger types as BigDecimal values. Equality,
 * hashing and the string form all run over the four amounts in declaration order.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

class ServiceFeeByPassengerType(
    @SerializedName("adultAmount")
    private val adultAmount: BigDecimal,
    @SerializedName("childAmount")
    private val childAmount: BigDecimal,
    @SerializedName("infantAmount")
    private val infantAmount: BigDecimal,
    @SerializedName("youngAdultAmount")
    private val youngAdultAmount: BigDecimal
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceFeeByPassengerType) return false
        // BigDecimal equality also checks scale, so adult amounts of 5.0 and 5.00 make two
        // instances unequal even though the values match.
        if (adultAmount != other.adultAmount) return false
        if (childAmount != other.childAmount) return false
        if (infantAmount != other.infantAmount) return false
        if (youngAdultAmount != other.youngAdultAmount) return false
        return true
    }

    override fun hashCode(): Int {
        // The fields are folded in declaration order, multiplying by 31 at each step. Swapping the
        // adult and child amounts therefore usually changes the hash.
        return ((adultAmount.hashCode() * 31 +
                childAmount.hashCode()) * 31 +
                infantAmount.hashCode()) * 31 +
                youngAdultAmount.hashCode()
    }

    override fun toString(): String {
        return "ServiceFeeByPassengerType(adultAmount=$adultAmount, childAmount=$childAmount, " +
                "infantAmount=$infantAmount, youngAdultAmount=$youngAdultAmount)"
    }
}
