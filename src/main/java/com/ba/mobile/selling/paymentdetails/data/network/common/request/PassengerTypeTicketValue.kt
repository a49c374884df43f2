/*
 * Ties one passenger age category, held as text, to an optional FlightPrice for that category in a
 * Gson-mapped request. Equality and hashing defer to FlightPrice's own equals and hashCode, so two
 * values match only if every price field matches too.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

class PassengerTypeTicketValue(
    @SerializedName("flightPrice")
    val flightPrice: FlightPrice?,
    @SerializedName("passengerAgeCategory")
    val passengerAgeCategory: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val target = other as? PassengerTypeTicketValue ?: return false
        if (flightPrice != target.flightPrice) return false
        if (passengerAgeCategory != target.passengerAgeCategory) return false
        return true
    }

    override fun hashCode(): Int {
        // A missing price adds 0 to the hash.
        var result = flightPrice?.hashCode() ?: 0
        result = 31 * result + passengerAgeCategory.hashCode()
        return result
    }

    override fun toString(): String {
        return "PassengerTypeTicketValue(flightPrice=$flightPrice, passengerAgeCategory=$passengerAgeCategory)"
    }


}
