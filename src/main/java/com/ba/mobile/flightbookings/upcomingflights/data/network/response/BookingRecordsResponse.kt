package com.ba.mobile.flightbookings.upcomingflights.data.network.response

import com.ba.mobile.common.model.shared.BookingReference
import com.google.gson.annotations.SerializedName
import unnamed.BookingRecord3
import unnamed.DateParser

data class BookingRecordsResponse(
    @SerializedName("bookingReference")
    val bookingReference: BookingReference,
    @SerializedName("passenger")
    val passenger: PassengerResponse,
    @SerializedName("itinerary")
    val itinerary: ItineraryResponse,
    @SerializedName("mmbCode")
    val mmbCode: String?,
    @SerializedName("isBookingDisrupted")
    val isBookingDisrupted: Boolean,
    @SerializedName("isFFNAssociated")
    val isFfnAssociated: Boolean,
    @SerializedName("isGroupBooking")
    val isGroupBooking: Boolean
) {

    /**
     * The DateParser goes only to the itinerary conversion. The isFFNAssociated value fills the
     * same argument that BookingRecordData fills from hasFrequentFlyerNumber.
     */
    fun toDomain(dateHelperFacade: DateParser): BookingRecord3 = BookingRecord3(
        bookingReference.bookingReference,
        passenger.toPassenger(),
        itinerary.toItinerary(dateHelperFacade),
        mmbCode,
        isBookingDisrupted,
        isFfnAssociated,
        isGroupBooking
    )
}
