package com.ba.mobile.retrieveorder.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.RetrieveOrderPassengers

class RetrieveOrderPassengersResponse(
    @SerializedName("bookingReference")
    private val bookingReference: BookingReferenceResponse,
    @SerializedName("passengers")
    private val passengers: List<PassengerResponse>,
    @SerializedName("knownGroup")
    private val knownGroup: Boolean,
) {
    /**
     * Each passenger is converted in list order, and an empty list gives an empty domain list.
     */
    fun toDomain(): RetrieveOrderPassengers = RetrieveOrderPassengers(
        bookingReference = bookingReference.toBookingReference(),
        passengers = passengers.map { it.toDomain() },
        knownGroup = knownGroup
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetrieveOrderPassengersResponse) return false

        if (bookingReference != other.bookingReference) return false
        if (passengers != other.passengers) return false
        if (knownGroup != other.knownGroup) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bookingReference.hashCode()
        result = 31 * result + passengers.hashCode()
        result = 31 * result + knownGroup.hashCode()
        return result
    }

    override fun toString(): String =
        "RetrieveOrderPassengersResponse(" +
                "bookingReference=$bookingReference, " +
                "passengers=$passengers, " +
                "knownGroup=$knownGroup)"
}
