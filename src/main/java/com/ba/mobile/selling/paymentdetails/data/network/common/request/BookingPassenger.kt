/*
 * Describes one passenger in a booking request: their customer details, their id and three flags
 * marking the lead passenger, the payer and whether to save them as a travel companion. Gson maps
 * each field by its SerializedName. equals, hashCode and toString cover all five fields.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

import unnamed.CustomerDetails

/**
 * customerDetails is typed by the CustomerDetails interface, so Gson serialises whichever
 * implementation is passed in.
 */
class BookingPassenger(
    @SerializedName("customerDetails")
    private val customerDetails: CustomerDetails,
    @SerializedName("leadPassenger")
    private val leadPassenger: Boolean,
    @SerializedName("passengerID")
    private val passengerID: String,
    @SerializedName("payer")
    private val payer: Boolean,
    @SerializedName("saveAsTravelCompanion")
    private val saveAsTravelCompanion: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingPassenger) return false

        // This delegates to the concrete CustomerDetails' equals. Details of different
        // implementing classes never match, even with the same values.
        if (customerDetails != other.customerDetails) return false
        if (leadPassenger != other.leadPassenger) return false
        if (passengerID != other.passengerID) return false
        if (payer != other.payer) return false
        if (saveAsTravelCompanion != other.saveAsTravelCompanion) return false

        return true
    }

    override fun hashCode(): Int {
        // The three Boolean flags add only one of two values each, so passengerID and
        // customerDetails carry most of the hash's spread.
        var result = customerDetails.hashCode()
        result = 31 * result + leadPassenger.hashCode()
        result = 31 * result + passengerID.hashCode()
        result = 31 * result + payer.hashCode()
        result = 31 * result + saveAsTravelCompanion.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookingPassenger(" +
            "customerDetails=$customerDetails, " +
            "leadPassenger=$leadPassenger, " +
            "passengerID=$passengerID, " +
            "payer=$payer, " +
            "saveAsTravelCompanion=$saveAsTravelCompanion" +
            ")"
    }
}
