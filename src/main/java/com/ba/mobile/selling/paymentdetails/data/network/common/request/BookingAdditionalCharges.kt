/*
 * Groups a booking's charges and service fees as two Gson-mapped lists and compares them by value.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

class BookingAdditionalCharges(
    @SerializedName("charge")
    private val charge: List<Charge>,
    @SerializedName("serviceFee")
    private val serviceFee: List<ServiceFee>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingAdditionalCharges) return false

        // List equality is element by element and in order. The same charges in a different order
        // are unequal, and two empty lists are equal.
        if (charge != other.charge) return false
        if (serviceFee != other.serviceFee) return false

        return true
    }

    override fun hashCode(): Int {
        var result = charge.hashCode()
        result = 31 * result + serviceFee.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookingAdditionalCharges(" +
            "charge=$charge, " +
            "serviceFee=$serviceFee" +
            ")"
    }
}
