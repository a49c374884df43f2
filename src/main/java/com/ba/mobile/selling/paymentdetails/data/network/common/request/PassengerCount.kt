/*
 * Counts passengers by age group (adults, children, infants and young adults) for a Gson-mapped
 * request. The four counts are plain Ints with no range check here, so zero or negative values
 * pass through unchanged.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

class PassengerCount(
    @SerializedName("numberOfAdults")
    val numberOfAdults: Int,
    @SerializedName("numberOfChildren")
    val numberOfChildren: Int,
    @SerializedName("numberOfInfants")
    val numberOfInfants: Int,
    @SerializedName("numberOfYoungAdults")
    val numberOfYoungAdults: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val target = other as? PassengerCount ?: return false
        if (numberOfAdults != target.numberOfAdults) return false
        if (numberOfChildren != target.numberOfChildren) return false
        if (numberOfInfants != target.numberOfInfants) return false
        if (numberOfYoungAdults != target.numberOfYoungAdults) return false
        return true
    }

    override fun hashCode(): Int {
        // For example, counts 2, 1, 0, 0 give 2, then 31 * 2 + 1 = 63, then 1953, then 60543. With
        // adults and children swapped, the second step is 31 + 2 = 33, so field order matters.
        var result = numberOfAdults.hashCode()
        result = 31 * result + numberOfChildren.hashCode()
        result = 31 * result + numberOfInfants.hashCode()
        result = 31 * result + numberOfYoungAdults.hashCode()
        return result
    }

    override fun toString(): String {
        return "PassengerCount(" +
                "numberOfAdults=$numberOfAdults, " +
                "numberOfChildren=$numberOfChildren, " +
                "numberOfInfants=$numberOfInfants, " +
                "numberOfYoungAdults=$numberOfYoungAdults" +
                ")"
    }


}
