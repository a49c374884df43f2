/*
 * Carries the pricing block of a request body, with each private field mapped by Gson to the JSON
 * key in its annotation. Equality, hashing and the readable string are written by hand over the
 * same seven fields, so any two instances that compare equal also hash alike. Every field may be
 * null, and equals treats two nulls in the same field as a match.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

class PricingInformation(
    @SerializedName("bookingCurrency")
    private val bookingCurrency: String?,
    @SerializedName("changeOrRefundRestricted")
    private val changeOrRefundRestricted: Boolean?,
    @SerializedName("hboFare")
    private val hboFare: Boolean?,
    @SerializedName("passengerTypeTicketValue")
    private val passengerTypeTicketValue: List<PassengerTypeTicketValue>?,
    @SerializedName("totalPrice")
    private val totalPrice: TotalPrice?,
    @SerializedName("bookingAdditionalCharges")
    private val bookingAdditionalCharges: BookingAdditionalCharges?,
    @SerializedName("displayTotalPrice")
    private val displayTotalPrice: CurrencyAmount?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PricingInformation) return false
        if (bookingCurrency != other.bookingCurrency) return false
        if (changeOrRefundRestricted != other.changeOrRefundRestricted) return false
        if (hboFare != other.hboFare) return false
        // List equality compares elements in order, so the same ticket values in a different order
        // make the two objects unequal.
        if (passengerTypeTicketValue != other.passengerTypeTicketValue) return false
        if (totalPrice != other.totalPrice) return false
        if (bookingAdditionalCharges != other.bookingAdditionalCharges) return false
        if (displayTotalPrice != other.displayTotalPrice) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 and then adds the next field, with a null
        // field adding 0. For example, an instance with every field null hashes to 0.
        return ((((((bookingCurrency?.hashCode() ?: 0) * 31 +
                (changeOrRefundRestricted?.hashCode() ?: 0)) * 31 +
                (hboFare?.hashCode() ?: 0)) * 31 +
                (passengerTypeTicketValue?.hashCode() ?: 0)) * 31 +
                (totalPrice?.hashCode() ?: 0)) * 31 +
                (bookingAdditionalCharges?.hashCode() ?: 0)) * 31 +
                (displayTotalPrice?.hashCode() ?: 0)

    }

    override fun toString(): String {
        return "PricingInformation(bookingCurrency=$bookingCurrency, " +
                "changeOrRefundRestricted=$changeOrRefundRestricted, hboFare=$hboFare, " +
                "passengerTypeTicketValue=$passengerTypeTicketValue, totalPrice=$totalPrice, " +
                "bookingAdditionalCharges=$bookingAdditionalCharges, displayTotalPrice=$displayTotalPrice)"
    }
}
